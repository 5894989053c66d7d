/*
 * Builds the promotional dialog entirely in code. A remote image fills the top 40% of screen
 * height. A download button below it, and the image itself, both launch StartBazaar. A close
 * button in the image's top-right corner stays invisible for 5 s. All sizes are percentages of the
 * display size in pixels, and after show() the window is set to a fraction of the screen that
 * depends on orientation. loadDialogWithDelay only starts TimeDelayRunnable on a new thread, which
 * later calls loadDialog on the main looper.
 */
package nika.taxi.motori;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class dialog {

    public static void loadDialog(final Activity activity) {
        // The anonymous Runnable is run immediately on the calling thread, so this adds no
        // threading. Callers must already be on a thread with a looper, such as the main thread.
        new Runnable() {
            @Override
            public void run() {
                
                final Dialog ZDialog = new Dialog(activity);
                ZDialog.setOwnerActivity(activity);
                // Back can dismiss the dialog, but touches outside it cannot, so the close button
                // or back are the ways out.
                ZDialog.setCancelable(true);
                ZDialog.setCanceledOnTouchOutside(false);

                // Remove white background
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                ZDialog.getWindow().setBackgroundDrawable(colorDrawable);

                //Creating layout
                LinearLayout v_layout = new LinearLayout(activity);
                v_layout.setOrientation(LinearLayout.VERTICAL);
                v_layout.setBackgroundResource(R.drawable.rounded_bg_x);
                // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
                v_layout.setPadding(16, 16, 16, 16); //(left, top, right, bottom)
                //Create Frame layout
                FrameLayout frameLayout = new FrameLayout(activity);
                //Add ImageView
                ImageView imageView = new ImageView(activity);
                //Set size of imageView
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                // Display size in pixels; later sizes scale from it. Portrait 1080x2000 gives
                // width 1080 and height 2000.
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // 40% of screen height, so a 2000 px tall screen gives an 800 px image area.
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        40 * height / 100
                ));
                //Add imageView to frame layout
                frameLayout.addView(imageView);
                //Add frame layout to home layout
                v_layout.addView(frameLayout);
                //Load Dialog Image
                dialog.loadImageFromUrl(imageView, "http://appserver.example/myketdialog/Dialog1.png?t=" + System.currentTimeMillis());

                //Create button
                Button v_button = new Button(activity);
                // Background and text are set before the font, which comes from assets.
                v_button.setBackgroundResource(R.drawable.rounded_button_x);
                v_button.setText("دانلود");
                v_button.setTextColor(Color.WHITE);
                // setTextSize takes sp. Integer math gives 6*2000/500 = 24 sp on a 2000 px tall
                // screen, and any remainder is dropped.
                v_button.setTextSize(6 * height / 500);
                // The font is read from assets on every dialog build; a missing titr.ttf throws
                // here.
                Typeface titrFont = Typeface.createFromAsset(activity.getAssets(), "titr.ttf");
                v_button.setTypeface(titrFont);
                //دکمه دانلود
                View.OnClickListener downloadListener = new View.OnClickListener() {
                    public void onClick(View v) {
                        StartBazaar.startBazaarOrWeb(activity);
                    }
                };
                // One listener is shared, so tapping the image acts exactly like tapping the
                // button.
                v_button.setOnClickListener(downloadListener);
                imageView.setOnClickListener(downloadListener);
                LinearLayout.LayoutParams v_params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Center the button horizontally in the layout
                v_params.gravity = Gravity.CENTER_HORIZONTAL;

                // Add margin to the button to match the desired style
                int margin = 1 * height / 100;
                v_params.topMargin = margin;
                v_params.bottomMargin = margin;

                v_button.setLayoutParams(v_params);
                // Remove extra padding inside the button
                v_button.setIncludeFontPadding(false);
                // Optional: adjust padding to match desired style
                int paddingLeft = 24;
                int paddingTop = 12;
                int paddingRight = 24;
                int paddingBottom = 6;
                // Also raw pixels, with a smaller bottom to offset the missing font padding.
                v_button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                v_layout.addView(v_button);
                // Close Dialog Button
                final ImageButton button_close_dialog = new ImageButton(activity);
                // INVISIBLE keeps the button's space in the layout while hiding it, so the frame
                // does not shift when it appears.
                button_close_dialog.setVisibility(View.INVISIBLE);
                button_close_dialog.setBackgroundColor(1);
                AssetManager assets = activity.getAssets();
                Bitmap bitmap_pic;
                // The stream is closed whether or not decoding succeeds.
                try (InputStream inputStream = assets.open("close_btn.png")) {
                    bitmap_pic = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    // rethrow lets the IOException escape run(), which declares no checked
                    // exceptions. The throw keyword only satisfies the compiler, since rethrow
                    // never returns.
                    throw rethrow(e);
                }
                button_close_dialog.setImageBitmap(bitmap_pic);
                // Square button at 7% of width: 75 px on a 1080 px wide screen.
                int buttonSize = 7 * width / 100;
                FrameLayout.LayoutParams v_closeParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
                // Position the close button at the top-right corner
                v_closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                // Inset from the frame's top-right corner: 21 px right and 60 px top on a
                // 1080x2000 screen.
                v_closeParams.rightMargin = 2 * width / 100;
                v_closeParams.topMargin = 3 * height / 100;
                button_close_dialog.setLayoutParams(v_closeParams);
                frameLayout.addView(button_close_dialog);
                // The close button is added after the image, so it is drawn on top of it.
                button_close_dialog.setOnClickListener(new CloseDialogListener(ZDialog));
                // A no-argument Handler binds to the current thread's looper, which ties this call
                // to a looper thread. 5000 ms later the close button becomes visible.
                new Handler().postDelayed(new ShowCloseRunnable(button_close_dialog), 5000);
                // The content must be set before show(), and setLayout comes after show() so the
                // window exists with its final attributes.
                ZDialog.setContentView(v_layout);
                ZDialog.show();
                Window window = ZDialog.getWindow();
                // Portrait 1080x2000 gives a 540x1060 window. Landscape 2000x1080 gives 800x594.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Resize Dialog View
                    window.setLayout(50*width/100, 53*height/100);
                } else {
                    // Resize Dialog View
                    window.setLayout(40*width/100, 55*height/100);
                }
                
            }
        }.run();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable is thrown unchanged.
        // The RuntimeException return type exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
    
    public static void loadDialogWithDelay(Activity activity) {
        /*
         * خواندن تنظیمات Exist و Time از سرور
         */
        Runnable runnable = new TimeDelayRunnable(activity);
        // Network reads cannot run on the main thread, so the check runs on a new plain thread
        // that ends when run() returns.
        Thread asyncThread = new Thread(runnable);
        asyncThread.start();
    }

    /**
     * Picasso loads the URL asynchronously and sets the image into the view once it arrives. The
     * timestamp the caller adds makes each URL distinct.
     */
    public static void loadImageFromUrl(ImageView v_photo, String url) {
        Picasso.with(v_photo.getContext())
                .load(url)
                .into(v_photo);
    }
}
