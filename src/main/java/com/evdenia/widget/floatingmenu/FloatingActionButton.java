/*
 * Compat button that draws an icon on the left of its text, so one view can show an icon, a word
 * or both.
 */
package com.evdenia.widget.floatingmenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows an icon, a word, or both.
 */
public class FloatingActionButton extends AppCompatButton
{
	public FloatingActionButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setIcon(@DrawableRes int icon)
	{
		// The other slots get 0, which clears them; passing 0 as icon removes the icon.
		setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
	}
}
