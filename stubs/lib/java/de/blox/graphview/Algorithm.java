/*
 * Stand-in for the GraphView library (only the members this app calls): places a graph's nodes.
 */
package de.blox.graphview;

public interface Algorithm {

    void run(Graph graph);
}
