/*
 * Package-private enum with two stages, INTRO then LOOP in ordinal order.
 */
package app.hallow.android.scenes.lansavex;

enum LansaVexStage {
    INTRO,
    LOOP
}
