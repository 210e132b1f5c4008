/*
 * Base adapter for typed items that splits view handling into a create step and a bind step.
 * getView and getDropDownView create a view only when no recycled one is given, reject a null
 * result, then always bind the item at that position. Drop-down views use the main create and bind
 * methods unless a subclass overrides them.
 */
package com.lanratro.android.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseDataAdapter<T> extends BaseAdapter {
  private final Context context;

  private final LayoutInflater inflater;

  public abstract View newView(LayoutInflater inflater, int position, ViewGroup parent);

  public abstract void bindView(T item, int position, View view);

  @Override
  public abstract T getItem(int position);

  public View newDropDownView(LayoutInflater inflater, int position, ViewGroup parent) {
    return newView(inflater, position, parent);
  }

  public void bindDropDownView(T item, int position, View view) {
    bindView(item, position, view);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // A recycled convertView skips creation, so bindView must reset every part it shows.
    if (convertView == null) {
      convertView = newView(this.inflater, position, parent);
      if (convertView == null) {
        // The message names which factory method returned null.
        throw new IllegalStateException("newView result must not be null.");
      }
    }

    this.bindView(this.getItem(position), position, convertView);
    return convertView;
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = newDropDownView(this.inflater, position, parent);
      if (convertView == null) {
        throw new IllegalStateException("newDropDownView result must not be null.");
      }
    }

    this.bindDropDownView(this.getItem(position), position, convertView);
    return convertView;
  }

  public BaseDataAdapter(Context context) {
    this.context = context;
    // The inflater is built once from the constructor's context and handed to every newView and
    // newDropDownView call.
    this.inflater = LayoutInflater.from(this.context);
  }
}
