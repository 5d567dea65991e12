// Stand-in for ActionBarEx (com.github.goweii), which no registry serves: click callback of the bar.
package per.goweii.actionbarex.listener;

public interface OnRightImageClickListener {
    void onClick();
}
