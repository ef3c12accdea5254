/*
 * Template onCreate for graph screens. It calls the subclass hooks in a fixed order, initData,
 * then createGraph, then setAlgorithm, and then hands the adapter to the GraphView with id graph.
 */
package lorsalin.chat.chart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.blox.graphview.Graph;
import de.blox.graphview.GraphAdapter;
import de.blox.graphview.GraphView;
import lorsalin.chat.R;

/**
 * Shows the graph a subclass builds, laid out by the algorithm it sets.
 */
public abstract class GraphActivity extends AppCompatActivity {

    protected GraphAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        // Runs first, so createGraph can use whatever initData prepared.
        initData();
        adapter = new GraphAdapter(createGraph());
        // The layout algorithm is attached before the adapter reaches the view.
        setAlgorithm(adapter);
        ((GraphView) findViewById(R.id.graph)).setAdapter(adapter);
    }

    public abstract void initData();

    public abstract Graph createGraph();

    public abstract void setAlgorithm(GraphAdapter adapter);
}
