/*
 * ElementFragment subclass whose create method makes a new instance and attaches the given element
 * through withElement.
 */
package com.lanravia.tanzashena.universe;

import com.lanravia.universe.element.Element;

public class TaElementFragment<E extends Element> extends
  com.lanravia.universe.view.fragment.ElementFragment<E> {

  public static <E extends Element> TaElementFragment<E> create(E element) {
    return withElement(new TaElementFragment<E>(), element);
  }
}
