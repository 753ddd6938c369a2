/*
 * Builds and shows a full-screen, non-cancelable alert dialog from a layout supplied by
 * ZewkwelPwemm. Callers set the title, message, button texts and listeners on Builder, then call
 * create(). create() inflates the layout, finds each view by resource name, and shows or hides
 * each part according to which fields are non-null. It then displays the dialog at screen size
 * before returning it. Builder fields are public and mutable, and the input box writes its edits
 * back into Builder.inputValue.
 */
package pay.ui.dialog;

import app.ui.toast.DeviceUtil;
import com.lorlebex.zqwgyti.ZewkwelPwemm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class PopUpDialog extends Dialog {

    /**
     * theme is a style resource id, and create() passes one looked up by name through
     * ZewkwelPwemm.
     */
    public PopUpDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 建造者
     */
    public static class Builder {
        public Context context;
        public String message;
        /**
         * This stays 0 unless setMessage gets a positive size, and a value of 0 makes create()
         * keep the layout's own text size.
         */
        public int messageSize;
        public String title;
        public int titleSize;
        /**
         * There is no setter here. When it is set directly and is non-null, create() shows the
         * input box prefilled with it.
         */
        public String inputValue;
        public String positiveText;
        public String negativeText;
        /**
         * These are null until create() looks them up, and each call to create() replaces them
         * with views from the new layout.
         */
        public View positiveButton;
        public View negativeButton;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setMessage(String message, int fontSize) {
            this.message = message;
            // A size of 0 or less leaves any earlier size in place, so setMessage("a", 18)
            // followed by setMessage("b", 0) keeps 18.
            if (fontSize > 0) {
            	messageSize = fontSize;
             }
            return this;
        }

        public Builder setTitle(String title, int fontSize) {
            this.title = title;
            if (fontSize > 0) {
            	titleSize = fontSize;
             }
            return this;
        }

        /**
         * Set the positive button text and its listener
         *
         * @param positiveButtonText the positive button text to display
         * @param listener           the click listener of the button
         * @return Builder的实例
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            if(null != positiveButton)
                this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         *
         * @param negativeButtonText the negative button text to display
         * @param listener           the click listener of the button
         * @return Builder的实例
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            if(null != negativeButton)
                this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public PopUpDialog create() {
            // instantiate the dialog with the custom Theme
            final PopUpDialog dialog = new PopUpDialog(context, ZewkwelPwemm.getResIdFromFileName(context,"style","dshuweuijds_ewjewk_bwipvkbozx_ubgkbpap"));
            // The click handlers below read positiveListener and negativeListener from the Builder
            // at click time. Changing either after create() therefore changes what an already
            // built dialog calls.
            View layout = ZewkwelPwemm.getInstance().popupAlertDialog(context, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            negativeButton = layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_vqviksjygg_oiqicetj"));
            positiveButton = layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_hmzhkteogf_mafxdvvu"));
            // set the title
            if(null != title) {
                // With a title, this view is shown and resized only when titleSize is positive.
                // Without a title it is hidden.
                TextView titleView =
                        layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_udecmvfokd_arjftpgo"));
                titleView.setText(title);
                if (titleSize > 0) {
                	titleView.setTextSize(titleSize);
                 }
                titleView.setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_udecmvfokd_arjftpgo")).setVisibility(View.GONE);
            }
            // set the input box content
            if(null != inputValue) {
                EditText editText =
                        layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_ghgmeipckq_zhvifvse"));
                editText.setVisibility(View.VISIBLE);
                editText.setText(inputValue);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit stores the trimmed text, so typing "  12 " leaves inputValue
                        // as "12" while the box keeps the untrimmed text.
                        inputValue = s.toString().trim();
                    }
                });
            } else {
                layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_ghgmeipckq_zhvifvse")).setVisibility(View.GONE);
            }

            // set the confirm button
            if (positiveText != null) {
                // The button text and click handler go on a view looked up by its own id, separate
                // from the positiveButton view made visible here. Both are hidden when
                // positiveText is null.
                positiveButton.setVisibility(View.VISIBLE);
                ((Button) layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_lrlaquoflx_sookqkot")))
                        .setText(positiveText);
                // Without a listener the text is still shown, but no click handler is set here.
                // The positive handler is also the part that dismisses the dialog.
                if (positiveListener != null) {
                    layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_lrlaquoflx_sookqkot"))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener runs before dismiss(), so it sees the dialog
                                    // still showing and can read the final inputValue.
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_lrlaquoflx_sookqkot")).setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                negativeButton.setVisibility(View.VISIBLE);
                ((Button) layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_malmynctsl_smtlsumu")))
                        .setText(negativeText);
                // Unlike the positive button, this handler does not dismiss, so the listener
                // decides whether the dialog closes.
                if (negativeListener != null) {
                    layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_malmynctsl_smtlsumu"))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_malmynctsl_smtlsumu")).setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                TextView textView = layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_vkinhtpuks_cterllyr"));
                textView.setText(message);
                // As with the title, the size is applied only when it is positive.
                if (messageSize > 0) {
                	textView.setTextSize(messageSize);
                 }
            } else {
                layout.findViewById(ZewkwelPwemm.getResIdFromFileName(context,"id","dshuweuijds_ewjewk_dvilexsjal_dbfilbsn"))
                        .setVisibility(View.GONE);
            }
            // Back presses and outside touches do not close the dialog, so closing is left to the
            // positive handler's dismiss() or to code the listeners run.
            dialog.setCancelable(false);
            dialog.setContentView(layout);

            // 显示弹窗
            showDialog(dialog);

            // The returned dialog has already been shown and sized by showDialog.
            return dialog;
        }

        /**
         * 显示弹窗，宽高设为屏幕宽高
         *
         * @param dialog 弹窗控件
         */
        public final void showDialog(PopUpDialog dialog) {
            Log.e("PopUpWindowAlertDialog", "popUpWindow show");

            // show() comes first, and the width and height are set afterwards on the live window
            // to the full screen size that DeviceUtil reports for the context.
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DeviceUtil.getScreenWidth(context);
            layoutParams.height = DeviceUtil.getScreenHeight(context);
            window.setAttributes(layoutParams);
        }

    }

}
