/*
 * Adds nothing to the support library's DefaultItemAnimator; it only gives it this package's type.
 */
package com.easemob.redpacketui.recyclerview.widget;

/**
 * The support library's DefaultItemAnimator under the library's own name.
 */
public class DefaultItemAnimator extends android.support.v7.widget.DefaultItemAnimator {

    public DefaultItemAnimator() {
        super();
    }
}
