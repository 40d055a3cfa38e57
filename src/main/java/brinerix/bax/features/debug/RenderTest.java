/*
 * Declares an empty client-only class with no fields or methods.
 */
package brinerix.bax.features.debug;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RenderTest {
}
