/*
 * Callback for a click on one of four sides named by Position.
 */
package app.interfaces;

public interface Positions {

    enum Position {TOP, BOTTOM, LEFT, RIGHT}

    void onPositionClick(Position position);
}
