/*
 * A RelativeLayout that inflates a single image and, when clicked while selectable, toggles it
 * between a checked and an unchecked drawable before passing the click to an optional listener.
 * setResources supplies both resource ids and the listener. setChecked and setUnchecked are the
 * only places that change the checked flag and the shown image, so the image stays in step with
 * the flag.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ru.belrolia.victory75.R;

/**
 * Переключаемая кнопка
 */
public class SwitchedButton extends RelativeLayout {
    /**
     * изображение кнопки
     */
    public ImageView imageView;
    /**
     * Id ресурсов для закрашенного изображения
     */
    public int checkedResId;
    /**
     * Id ресурсов для пустого изображения
     */
    public int uncheckedResId;

    /**
     * переключена ли кнопка
     */
    public boolean checked;
    /**
     * доступно ли переключение
     */
    public boolean selectable;

    public SwitchedButton(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        // inflate attaches the layout's children to this view, so findViewById below can find the
        // image.
        RelativeLayout.inflate(context, R.layout.view_switched_button, this);

        // In the layout editor preview the view returns here, before it looks up the image or
        // attaches the click handler.
        if (isInEditMode()) {
            return;
        }

        imageView = (ImageView) findViewById(R.id.view_switched_button_image);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The state toggles only when selectable is true; otherwise the click still
                // reaches clickListener with checked unchanged.
                if (isSelectable()) {
                    if (isChecked()) {
                        setUnchecked();
                    } else {
                        setChecked();
                    }
                }
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Only stores the values; the image is not redrawn until the next setChecked or setUnchecked
     * call.
     */
    public void setResources(int checkedResId, int uncheckedResId, OnClickListener listener) {
        this.clickListener = listener;
        this.checkedResId = checkedResId;
        this.uncheckedResId = uncheckedResId;
    }

    public OnClickListener clickListener = null;

    private boolean isChecked() {
        return checked;
    }

    private boolean isSelectable() {
        return selectable;
    }

    /**
     * Установка доступности для переключения
     *
     * @param selectable Доступно для переключения
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Установить закрашеное состояние
     */
    public void setChecked() {
        checked = true;
        // A zero id means no resource was given, so the image is cleared instead of loaded.
        if (checkedResId != 0) {
            imageView.setImageResource(checkedResId);
        } else {
            imageView.setImageBitmap(null);
        }
    }

    /**
     * Установить незакрашеное состояние
     */
    public void setUnchecked() {
        checked = false;
        if (uncheckedResId != 0) {
            imageView.setImageResource(uncheckedResId);
        } else {
            imageView.setImageBitmap(null);
        }

    }
}
