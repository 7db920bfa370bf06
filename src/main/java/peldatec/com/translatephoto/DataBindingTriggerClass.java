/*
 * Declares an empty public class with no fields or methods.
 */
package peldatec.com.translatephoto;

public class DataBindingTriggerClass{
}
