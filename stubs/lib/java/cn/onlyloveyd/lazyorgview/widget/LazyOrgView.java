/*
 * Stand-in for the LazyOrgView library (only the members this app calls): draws an organisation
 * tree top-down, each node in a box centred over its leaves with lines to its children, and
 * reports a tap on a node with its place in pre-order.
 */
package cn.onlyloveyd.lazyorgview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.onlyloveyd.lazyorgview.adapter.TreeAdapter;
import cn.onlyloveyd.lazyorgview.adapter.TreeNode;

public class LazyOrgView extends View {

    private static final int CELL_WIDTH = 160;
    private static final int ROW_HEIGHT = 120;
    private static final int BOX_HEIGHT = 56;

    private TreeNode root;
    private LazyOrgConfig config = new LazyOrgConfig();
    private TreeAdapter.OnItemClickListener listener;
    private final List<TreeNode> order = new ArrayList<>();
    private final List<RectF> boxes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LazyOrgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRootNode(TreeNode root) {
        this.root = root;
        layoutNodes();
    }

    public void setLazyOrgConfig(LazyOrgConfig config) {
        this.config = config;
        invalidate();
    }

    public void setOnItemClickListener(TreeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The box of each node, in pre-order. */
    public List<RectF> getNodeBoxes() {
        return boxes;
    }

    private void layoutNodes() {
        order.clear();
        boxes.clear();
        if (root != null) {
            place(root, 0, 0);
        }
        requestLayout();
        invalidate();
    }

    private void place(TreeNode node, int firstLeaf, int level) {
        float centre = (firstLeaf + node.getLeafChildrenCount() / 2f) * CELL_WIDTH;
        float top = level * ROW_HEIGHT;
        order.add(node);
        boxes.add(new RectF(centre - CELL_WIDTH / 2f + 8, top, centre + CELL_WIDTH / 2f - 8, top + BOX_HEIGHT));
        int leaf = firstLeaf;
        for (TreeNode child : node.getChildNodes()) {
            place(child, leaf, level + 1);
            leaf += child.getLeafChildrenCount();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float right = 0, bottom = 0;
        for (RectF box : boxes) {
            right = Math.max(right, box.right);
            bottom = Math.max(bottom, box.bottom);
        }
        setMeasuredDimension(resolveSize((int) right + 8, widthMeasureSpec), resolveSize((int) bottom + 8, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(config.lineColor);
        paint.setStrokeWidth(config.lineWidth);
        for (int i = 0; i < order.size(); i++) {
            RectF box = boxes.get(i);
            for (TreeNode child : order.get(i).getChildNodes()) {
                RectF c = boxes.get(order.indexOf(child));
                canvas.drawLine(box.centerX(), box.bottom, c.centerX(), c.top, paint);
            }
        }
        Drawable bg = config.textBgRes != 0 ? getResources().getDrawable(config.textBgRes) : null;
        paint.setTextSize(config.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < order.size(); i++) {
            RectF box = boxes.get(i);
            if (bg != null) {
                bg.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
                bg.draw(canvas);
            } else {
                paint.setColor(config.textBgColor);
                canvas.drawRect(box, paint);
            }
            paint.setColor(bg != null ? config.textBgColor : Color.WHITE);
            canvas.drawText(order.get(i).getName(), box.centerX(), box.centerY() + config.textSize / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).contains(event.getX(), event.getY())) {
                    listener.onItemClick(i, order.get(i));
                    return true;
                }
            }
        }
        return true;
    }
}
