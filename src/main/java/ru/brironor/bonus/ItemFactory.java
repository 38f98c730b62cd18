/*
 * create places each new box by ResourceSet's shared counter, so boxes of every style fill one
 * grid. style picks the frame color, which cycles after eight styles.
 */
package ru.brironor.bonus;

/**
 * Makes the selector's boxes of one style, laid out in rows of eight in the order they are made
 * (seven rows fit the screen).
 */
public class ItemFactory {
    private static final int[] COLORS = {0xFF3060C0, 0xFF30A040, 0xFFC08020, 0xFFA03090, 0xFF20A0A0, 0xFFC03030, 0xFF808080, 0xFF6040C0};
    final ResourceSet resources;
    final int style;

    ItemFactory(ResourceSet resources, int style) {
        this.resources = resources;
        this.style = style;
    }

    public SelectorItem create() {
        SelectorItem item = new SelectorItem(resources.scene, resources.owner);
        int n = resources.created++;
        // Box number 9 goes to column 1, row 1: left is 5 + 79 = 84 and top is 30 + 64 = 94.
        item.left = 5 + (n % 8) * 79;
        item.top = 30 + (n / 8) * 64;
        item.width = 75;
        item.height = 60;
        item.frameColor = COLORS[style % COLORS.length];
        return item;
    }
}
