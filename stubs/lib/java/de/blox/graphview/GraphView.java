/*
 * Stand-in for the GraphView library (only the members this app calls): lays out its adapter's
 * graph with the adapter's algorithm and draws each node's data in a box, with a line from parent
 * to child.
 */
package de.blox.graphview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GraphView extends View {

    private static final float MARGIN = 80;
    private GraphAdapter adapter;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minX, minY;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(2);
        boxPaint.setColor(0xFF1E88E5);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(28);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(GraphAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                layoutGraph();
            }
        });
        layoutGraph();
    }

    private void layoutGraph() {
        if (adapter.getAlgorithm() != null) {
            adapter.getAlgorithm().run(adapter.getGraph());
        }
        minX = minY = Float.MAX_VALUE;
        for (Node n : adapter.getGraph().getNodes()) {
            minX = Math.min(minX, n.getX());
            minY = Math.min(minY, n.getY());
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        Graph graph = adapter.getGraph();
        for (Node n : graph.getNodes()) {
            for (Node child : graph.getSuccessors(n)) {
                canvas.drawLine(x(n), y(n), x(child), y(child), linePaint);
            }
        }
        // This stub paints each node's data as text inside a box of one fixed colour, whereas the
        // library's GraphView shows, for each node, a view that its adapter creates and binds.
        for (Node n : graph.getNodes()) {
            String text = String.valueOf(n.getData());
            float half = textPaint.measureText(text) / 2 + 12;
            canvas.drawRect(x(n) - half, y(n) - 24, x(n) + half, y(n) + 24, boxPaint);
            canvas.drawText(text, x(n), y(n) + 10, textPaint);
        }
    }

    private float x(Node n) {
        return n.getX() - minX + MARGIN * 2;
    }

    private float y(Node n) {
        return n.getY() - minY + MARGIN;
    }
}
