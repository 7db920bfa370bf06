/*
 * Stand-in for SmartCropper (me.pqpo.smartcropperlib, not served): finds a document's four
 * corners by a plain contrast search and warps that quadrilateral to a rectangle.
 */
package me.pqpo.smartcropperlib.scan;

public enum ScanHint {
    NO_MESSAGE, FIND_RECT, MOVE_CLOSER, ADJUST_ANGLE, CAPTURING_IMAGE, MOVE_AWAY, MOVE_TO_MANUAL
}
