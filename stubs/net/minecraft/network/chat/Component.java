// Stand-in for Minecraft's chat Component: plain text with section-sign colour codes.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    protected Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public String getString() { return text; }
}
