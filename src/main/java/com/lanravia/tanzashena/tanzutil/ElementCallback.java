/*
 * Single-method callback that receives one Element and can be a lambda target.
 */
package com.lanravia.tanzashena.tanzutil;

import com.lanravia.universe.element.Element;

public interface ElementCallback {
    void accept(Element element);
}
