/*
 * Mutable pair of an int x and a float y; toString prints them comma-separated, so Point(3, 1.5f)
 * gives "3, 1.5".
 */
package com.gartavio.android.framework;

public class Point {
    public int x;
    public float y;

    public Point(int x, float y) {
        this.x = x;


        this.y = y;

    }

    public Point() {
        this.x = 0;
        this.y = 0f;
    }

    public int getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String toString() {
        return x + ", " + y;
    }
}
