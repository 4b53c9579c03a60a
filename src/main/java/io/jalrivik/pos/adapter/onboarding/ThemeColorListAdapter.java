/*
 * Shows a row of theme color swatches followed by a final palette tile, and drives a live preview.
 * Tapping a swatch puts a selection border on it, paints the preview background and reports the
 * color as selected. The palette tile opens a non-modal color-picker dialog; each picker change
 * repaints the preview and is reported as a change. Accept commits the picked color the same way a
 * swatch tap does, while the close control restores the last committed color. The adapter tracks
 * the bordered icon and the last committed color, so swatch taps and the dialog share one
 * selection.
 */
package io.jalrivik.pos.adapter.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.ActivityJalrivikMobilePreviewBinding;
import io.jalrivik.pos.util.ColorConverter;

import java.util.List;

public class ThemeColorListAdapter extends RecyclerView.Adapter<ThemeColorListAdapter.ColorListPlaceHolder> {
    /**
     * The caller's list with a 0 appended; each entry equal to 0 is drawn as the palette tile, and
     * every other entry as a color swatch.
     */
    private List<Integer> colorList;
    private LayoutInflater lInflater;
    private Context ctx;
    private ActivityJalrivikMobilePreviewBinding activityJalrivikMobilePreviewBinding;
    /**
     * Icon that currently has the selection border, or null before any choice; it is cleared
     * before a new icon gets the border, so only one icon is marked.
     */
    private ImageView previousSelectionLayout = null;
    /**
     * Last committed color; it seeds the picker and is the color that closing the dialog restores
     * to the preview.
     */
    private int selectedColor;
    ThemeColorSelectionListener mThemeSelectionListener;

    public ThemeColorListAdapter(Context ctx, List<Integer> colorList, ActivityJalrivikMobilePreviewBinding activityJalrivikMobilePreviewBinding, ThemeColorSelectionListener themeSelectionListener) {
        // Appends the palette sentinel to the passed list itself, so the caller's list grows by
        // one and the palette tile comes last; building two adapters on the same list adds two
        // zeros.
        colorList.add(0);
        this.colorList = colorList;
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activityJalrivikMobilePreviewBinding = activityJalrivikMobilePreviewBinding;
        mThemeSelectionListener = themeSelectionListener;
    }

    @Override
    public ColorListPlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.theme_color_list_item,
                parent, false);
        ColorListPlaceHolder holder = new ColorListPlaceHolder(view);
        // Runs for every new holder, so each inflation resets the committed color to the initial
        // preview color resource.
        selectedColor = ctx.getResources().getColor(R.color.initial_preview_color);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ColorListPlaceHolder holder, final int position) {
        // Loaded on every bind; the same Animation instance is shared by this tile's click
        // handlers and by the dialog it may open.
        final Animation popAnimation = AnimationUtils.loadAnimation(ctx, R.anim.pop_in_fast);
        // Unboxes the Integer; a 0 entry (the sentinel added in the constructor) gets the palette
        // icon with no border, and its click opens the picker.
        if (colorList.get(position) == 0) {
            holder.getIconBorder().setVisibility(View.GONE);
            holder.getIcon().setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_color_pallette));
            holder.getImageViewLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showColorPickerDialog(holder, popAnimation);
                }
            });
        } else {
            // The swatch is tinted with its own color, and its border with a darker shade from
            // ColorConverter.darkenColor.
            holder.getIcon().setColorFilter(colorList.get(position));
            holder.getIconBorder().setColorFilter(ColorConverter.darkenColor(colorList.get(position)));
            holder.getImageViewLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches give this icon the selection border; when an earlier icon
                    // exists, its background is cleared first so only one border shows.
                    if(previousSelectionLayout == null) {
                        holder.getIcon().setBackground(ctx.getResources().getDrawable(R.drawable.selection_border));
                    } else {
                        previousSelectionLayout.setBackground(null);
                        holder.getIcon().setBackground(ctx.getResources().getDrawable(R.drawable.selection_border));
                    }
                    previousSelectionLayout = holder.getIcon();
                    activityJalrivikMobilePreviewBinding.backgroundImage.setBackgroundColor(colorList.get(position));
                    holder.getImageViewLayout().startAnimation(popAnimation);
                    // Reported as selected rather than changed because a swatch tap commits the
                    // color; selectedColor is then updated so a later dialog opens on it.
                    mThemeSelectionListener.onThemeColorSelected(colorList.get(position));
                    selectedColor = colorList.get(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    /**
     * Builds and shows the picker dialog for the palette tile in holder; the dialog's handlers
     * share previousSelectionLayout and selectedColor with the swatch clicks.
     */
    private void showColorPickerDialog(final ColorListPlaceHolder holder, final Animation popAnimation) {
        LayoutInflater colorInflater = LayoutInflater.from(ctx);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx, R.style.colorPickerDialog);
        View colorPickerDialogView = colorInflater.inflate(R.layout.mobile_preview_color_picker_dialog, null);
        dialogBuilder.setView(colorPickerDialogView);
        final AlertDialog colorPickerDialog = dialogBuilder.create();
        final ColorPicker picker = (ColorPicker) colorPickerDialogView.findViewById(R.id.picker);
        SVBar svBar = (SVBar) colorPickerDialogView.findViewById(R.id.svbar);
        LinearLayout closeColorPickerDialog = (LinearLayout) colorPickerDialogView.findViewById(R.id.colorPickerDialogClose);
        Button btnAccept = (Button) colorPickerDialogView.findViewById(R.id.acceptBtn);
        picker.addSVBar(svBar);
        // The old-color center is hidden, and the picker opens on the last committed color.
        picker.setShowOldCenterColor(false);
        picker.setColor(selectedColor);
        closeColorPickerDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close undoes live preview changes by repainting with the last committed color
                // and reporting it as a change, not a selection.
                activityJalrivikMobilePreviewBinding.backgroundImage.setBackgroundColor(selectedColor);
                mThemeSelectionListener.onThemeColorChanged(selectedColor);
                colorPickerDialog.dismiss();
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Accept mirrors a swatch tap: the border moves to the palette icon, and the
                // picked color is painted, stored as selectedColor and reported as selected.
                if(previousSelectionLayout == null) {
                    holder.getIcon().setBackground(ctx.getResources().getDrawable(R.drawable.selection_border));
                } else {
                    previousSelectionLayout.setBackground(null);
                    holder.getIcon().setBackground(ctx.getResources().getDrawable(R.drawable.selection_border));
                }
                previousSelectionLayout = holder.getIcon();
                activityJalrivikMobilePreviewBinding.backgroundImage.setBackgroundColor(picker.getColor());
                holder.getImageViewLayout().startAnimation(popAnimation);
                selectedColor = picker.getColor();
                mThemeSelectionListener.onThemeColorSelected(picker.getColor());
                colorPickerDialog.dismiss();
            }
        });

        picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // Fires while the user drags, so the preview and the listener follow the picker
                // live without committing anything.
                activityJalrivikMobilePreviewBinding.backgroundImage.setBackgroundColor(i);
                mThemeSelectionListener.onThemeColorChanged(i);
            }
        });

        colorPickerDialog.show();
        // The window attributes are copied and overridden after show(), with size and position
        // taken from integer resources, so they apply to the dialog as displayed.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(colorPickerDialog.getWindow().getAttributes());
        lp.width = ctx.getResources().getInteger(R.integer.activity_mobile_preview_theme_color_selection_dialog_width);
        lp.height = ctx.getResources().getInteger(R.integer.activity_mobile_preview_theme_color_selection_dialog_height);
        lp.x = ctx.getResources().getInteger(R.integer.activity_mobile_preview_theme_color_selection_dialog_x);
        lp.y = ctx.getResources().getInteger(R.integer.activity_mobile_preview_theme_color_selection_dialog_y);
        colorPickerDialog.getWindow().setAttributes(lp);
        // With dimming cleared and FLAG_NOT_TOUCH_MODAL set, touches outside the dialog reach the
        // screen behind it, and setCanceledOnTouchOutside(false) keeps those touches from
        // dismissing it.
        colorPickerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        colorPickerDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL );
        colorPickerDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Holds the swatch icon, its border image, and the clickable layout that carries the click
     * handlers and the pop animation.
     */
    public class ColorListPlaceHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView iconBorder;
        public RelativeLayout imageViewLayout;
        private final static String TAG = "ColorListPlaceHolder";

        public ColorListPlaceHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.imageView);
            this.iconBorder = view.findViewById(R.id.imageView2);
            this.imageViewLayout = view.findViewById(R.id.imageViewLayout);
        }

        public ImageView getIcon() {
            return icon;
        }

        public ImageView getIconBorder() {
            return iconBorder;
        }

        public RelativeLayout getImageViewLayout() {
            return imageViewLayout;
        }
    }

    /**
     * onThemeColorSelected reports a committed color (a swatch tap or Accept); onThemeColorChanged
     * reports live picker moves and the restore on close.
     */
    public interface ThemeColorSelectionListener {
        void onThemeColorSelected(int color);
        void onThemeColorChanged(int color);
    }

    /**
     * Every position reports the same id, 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }
}
