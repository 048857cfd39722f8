/*
 * Supplies pager pages for a slider's elements. Each position gets its own view binder, which is
 * created on first use, kept in a cache keyed by position, and bound to its element every time the
 * pager asks for that page.
 */
package com.lanravia.tanzashena.view.slider;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.util.UniverseFactories;
import com.lanravia.universe.creator.binder.ViewBinderCreator;

import java.util.List;

// Pages are padded with the last element in front and the first element at the end.
public class SliderPagerAdapter extends PagerAdapter {

  /**
   * The cache is keyed by page position, not by element, so each padding page gets its own view.
   */
  private SparseArray<ViewBinder> presenters;
  private List<Element> elements;
  private Slider slider;

  public SliderPagerAdapter(Slider slider) {
    this.slider = slider;
    this.elements = slider.getElements();
    this.presenters = new SparseArray<>();
  }

  @Override
  public int getCount() {
    // With no elements there are no pages at all, not even the two padding pages.
    if (elements.size() == 0) {
      return 0;
    }
    return elements.size() + 2;
  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    return view == ((ViewBinder) obj).getView();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    ViewBinder presenter = presenters.get(position);
    int elementIndex = 0;
    // With 3 elements the count is 5: page 0 shows element 2, page 4 shows element 0, and pages 1
    // to 3 show elements 0 to 2.
    if (position == 0) {
      elementIndex = elements.size() - 1;
    } else if (position == getCount() - 1) {
      elementIndex = 0;
    } else {
      elementIndex = position - 1;
    }
    Element slide = elements.get(elementIndex);

    if (presenter == null) {
      // The binder is chosen from the element's atom, so one slider can hold elements of different
      // kinds.
      presenter = UniverseFactories.createBinder(slide.build(),
        ViewBinderCreator.ViewInflater.of(LayoutInflater.from(container.getContext()),
          container
        ));
      presenters.put(position, presenter);
      // The view is added to the container only when it is first created, and later calls reuse
      // it.
      container.addView(presenter.getView());
    }
    presenter.bind(slide);
    // The returned binder is the page key, and isViewFromObject matches it to its view.
    return presenter;
  }

  // Views stay cached per position and are never removed.
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {

  }
}
