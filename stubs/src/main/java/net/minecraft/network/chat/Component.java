// Stand-in for the game (Minecraft), which no registry serves: only what MinoMex calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** Chat text: a literal with an optional colour, followed by appended parts. Printed as "ON (green)". */
public class Component {
    private final String text;
    private ChatFormatting style;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(text);
        if (style != null) {
            out.append(" (").append(style.name().toLowerCase()).append(')');
        }
        siblings.forEach(out::append);
        return out.toString();
    }
}
