package com.welbetro.textview;

/**
 * Mutable float coordinate pair used for the rotation math.
 */
public class Point {
    float x, y;

    /**
     * Creates a point at the given coordinates.
     */
    public Point(float x, float y) {
        super();
        this.x = x;
        this.y = y;
    }

    public String toString() {
        return "x: " + x + ",y: " + y;
    }

}
