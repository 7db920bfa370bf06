/*
 * Stand-in for SmartCropper (me.pqpo.smartcropperlib, not served): finds a document's four
 * corners by a plain contrast search and warps that quadrilateral to a rectangle.
 */
package me.pqpo.smartcropperlib.scan;

public interface ScanHintListener {
    void displayHint(ScanHint scanHint);
}
