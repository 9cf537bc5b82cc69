// Stand-in for com.github.anastr:speedviewlib (served by no registry): a coloured part of the gauge's arc.
package com.github.anastr.speedviewlib.components;

/**
 * The arc from startOffset to endOffset (0 to 1 of the gauge) drawn in color, width px wide.
 */
public class Section {
    private final float startOffset;
    private final float endOffset;
    private final int color;
    private float width;

    public Section(float startOffset, float endOffset, int color) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.color = color;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
