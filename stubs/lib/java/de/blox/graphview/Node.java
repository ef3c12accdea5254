/*
 * Stand-in for the GraphView library (only the members this app calls): a node with its data
 * and the position a layout algorithm gave it.
 */
package de.blox.graphview;

public class Node {

    private final Object data;
    private float x;
    private float y;

    public Node(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
