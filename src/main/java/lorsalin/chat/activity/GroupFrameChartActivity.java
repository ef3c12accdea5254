/*
 * Displays a group hierarchy as a tree laid out with GraphView's Buchheim-Walker algorithm. The
 * "datas" list from initData feeds createGraph, which turns each entry's code into a root,
 * second-level or third-level node. setAlgorithm sets the default top-to-bottom layout, and the
 * options menu swaps only the orientation and re-lays out the same graph.
 */
package lorsalin.chat.activity;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import lorsalin.chat.R;
import lorsalin.chat.chart.GraphActivity;
import lorsalin.chat.model.GroupFrameBean;

import de.blox.graphview.Graph;
import de.blox.graphview.GraphAdapter;
import de.blox.graphview.Node;
import de.blox.graphview.tree.BuchheimWalkerAlgorithm;
import de.blox.graphview.tree.BuchheimWalkerConfiguration;

import java.util.List;

public class GroupFrameChartActivity extends GraphActivity {

    List<GroupFrameBean.DataBean> datas;
    private Node node1;
    private Node node2;
    /**
     * node1, node2 and subRcodeTwo carry state between loop iterations in createGraph: the root,
     * the most recent second-level node and its three-character code prefix.
     */
    private String subRcodeTwo;
    private Handler handler1;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buchheim_walker_orientations, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Uses the same separations as setAlgorithm, so a menu choice changes only the
        // orientation.
        BuchheimWalkerConfiguration.Builder builder = new BuchheimWalkerConfiguration.Builder()
                .setSiblingSeparation(100)
                .setLevelSeparation(300)
                .setSubtreeSeparation(300);

        switch (item.getItemId()) {
            case R.id.bottomToTop:
                builder.setOrientation(BuchheimWalkerConfiguration.ORIENTATION_BOTTOM_TOP);
                break;
            case R.id.topToBottom:
                builder.setOrientation(BuchheimWalkerConfiguration.ORIENTATION_TOP_BOTTOM);
                break;
            case R.id.leftToRight:
                builder.setOrientation(BuchheimWalkerConfiguration.ORIENTATION_LEFT_RIGHT);
                break;
            case R.id.rightToLeft:
                builder.setOrientation(BuchheimWalkerConfiguration.ORIENTATION_RIGHT_LEFT);
                break;
            default:
                // Unrecognized items go to the superclass and leave the layout untouched.
                return super.onOptionsItemSelected(item);
        }

        adapter.setAlgorithm(new BuchheimWalkerAlgorithm(builder.build()));
        // Makes the view run the new algorithm over the existing graph.
        adapter.notifyInvalidated();
        return true;
    }

    @Override
    public void initData() {

        // The caller must put the "datas" extra, because createGraph iterates over it.
        datas = (List<GroupFrameBean.DataBean>) getIntent().getSerializableExtra("datas");

    }


    @Override
    public Graph createGraph() {
        Graph graph = new Graph();
        // Order matters: the root must come before any second-level entry, and each third-level
        // entry must follow its own second-level entry.
        for (int i = 0; i < datas.size(); i++) {
            String rcode = datas.get(i).getRCODE();

            if (rcode.equals("1000000")) {
                node1 = new Node(datas.get(i).getRNAME());


            } else {
                // Codes need at least seven characters; e.g. "1010100" gives s1 "0100" and s2
                // "01".
                String s1 = rcode.substring(3, 7);

                String s2 = rcode.substring(3, 5);

                // A code like "1010000" is second level and hangs directly under the root.
                if (s1.equals("0000")) {
                    node2 = new Node(datas.get(i).getRNAME());
                    graph.addEdge(node1, node2);
                    subRcodeTwo = rcode.substring(0, 3);


                } else if (!s2.equals("00")) {

                    // Only children of the latest second-level node are linked; "1010100" attaches
                    // under "1010000" via prefix "101", while "1020100" after it is dropped.
                    if (subRcodeTwo.equals(rcode.substring(0, 3))) {
                        Node node3 = new Node(datas.get(i).getRNAME());

                        graph.addEdge(node2, node3);
                    }


                }


            }


        }

        return graph;
    }

    @Override
    public void setAlgorithm(GraphAdapter ad) {
        BuchheimWalkerConfiguration configuration = new BuchheimWalkerConfiguration.Builder()
                .setSiblingSeparation(100)
                .setLevelSeparation(300)
                .setSubtreeSeparation(300)
                .setOrientation(BuchheimWalkerConfiguration.ORIENTATION_TOP_BOTTOM)
                .build();
        ad.setAlgorithm(new BuchheimWalkerAlgorithm(configuration));
    }


}
