/*
 * Stand-in for the GraphView library (only the members this app calls): a tidy tree layout. Each
 * node sits one level separation below its parent; leaves follow each other in order, a sibling
 * separation apart, or a subtree separation where their parents differ; a parent is centred over
 * its children. The orientation then turns the picture.
 */
package de.blox.graphview.tree;

import java.util.List;

import de.blox.graphview.Algorithm;
import de.blox.graphview.Graph;
import de.blox.graphview.Node;

public class BuchheimWalkerAlgorithm implements Algorithm {

    private final BuchheimWalkerConfiguration configuration;
    private float nextLeaf;
    private Node lastLeafParent;
    private boolean anyLeaf;

    public BuchheimWalkerAlgorithm(BuchheimWalkerConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void run(Graph graph) {
        nextLeaf = 0;
        anyLeaf = false;
        lastLeafParent = null;
        for (Node root : graph.getRoots()) {
            place(graph, root, 0);
        }
    }

    /** Places the subtree under node at the given depth; returns node's position along its level. */
    private float place(Graph graph, Node node, int depth) {
        List<Node> children = graph.getSuccessors(node);
        float along;
        if (children.isEmpty()) {
            if (anyLeaf) {
                nextLeaf += graph.getParent(node) == lastLeafParent
                        ? configuration.siblingSeparation : configuration.subtreeSeparation;
            }
            anyLeaf = true;
            lastLeafParent = graph.getParent(node);
            along = nextLeaf;
        } else {
            float first = 0, last = 0;
            for (int i = 0; i < children.size(); i++) {
                float p = place(graph, children.get(i), depth + 1);
                if (i == 0) {
                    first = p;
                }
                last = p;
            }
            along = (first + last) / 2;
        }
        float across = depth * configuration.levelSeparation;
        switch (configuration.orientation) {
            case BuchheimWalkerConfiguration.ORIENTATION_BOTTOM_TOP:
                node.setPosition(along, -across);
                break;
            case BuchheimWalkerConfiguration.ORIENTATION_LEFT_RIGHT:
                node.setPosition(across, along);
                break;
            case BuchheimWalkerConfiguration.ORIENTATION_RIGHT_LEFT:
                node.setPosition(-across, along);
                break;
            default:
                node.setPosition(along, across);
                break;
        }
        return along;
    }
}
