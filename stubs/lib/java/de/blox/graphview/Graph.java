/*
 * Stand-in for the GraphView library (only the members this app calls): nodes joined by directed
 * edges, parent to child.
 */
package de.blox.graphview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Graph {

    private final Map<Node, List<Node>> successors = new LinkedHashMap<>();
    private final Map<Node, Node> parents = new LinkedHashMap<>();

    public void addNode(Node node) {
        if (!successors.containsKey(node)) {
            successors.put(node, new ArrayList<Node>());
        }
    }

    public void addEdge(Node source, Node destination) {
        addNode(source);
        addNode(destination);
        successors.get(source).add(destination);
        parents.put(destination, source);
    }

    public List<Node> getNodes() {
        return new ArrayList<>(successors.keySet());
    }

    public List<Node> getSuccessors(Node node) {
        return successors.get(node);
    }

    public Node getParent(Node node) {
        return parents.get(node);
    }

    /** The nodes without a parent, in the order they were added. */
    public List<Node> getRoots() {
        List<Node> roots = new ArrayList<>();
        for (Node n : successors.keySet()) {
            if (!parents.containsKey(n)) {
                roots.add(n);
            }
        }
        return roots;
    }
}
