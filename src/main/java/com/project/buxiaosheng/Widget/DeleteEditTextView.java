/*
 * Combines an EditText and a clear button into one view, configured from the DeleteEditTextView
 * XML attributes for hint, background, clear button, length limit and input type. The constructor
 * inflates the layout, reads the attributes and applies them. It then attaches a text watcher that
 * shows the clear button only while there is text and forwards each change to the optional text
 * change listener. Tapping the clear button empties the field, which passes through the same
 * watcher.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

public class DeleteEditTextView extends RelativeLayout {
    private EditText editView;
    private ImageView clearButton;
    private RelativeLayout container;
    private boolean clearable = true;
    private OnTextChangeListener textChangeListener;
    /**
     * Default hint, kept when the textHint attribute is missing or empty.
     */
    private String hint = "请输入";
    private Drawable backgroundDrawable = null;
    /**
     * Stays 0 when the textInputType attribute is absent, which the switch below leaves to the
     * layout's own input type.
     */
    private int inputType;

    public EditText getEditView() {
        return editView;
    }



    public String getText() {
        return editView.getText().toString();
    }

    /**
     * The listener receives the full current text after every change, including changes made
     * through setText and the clear button.
     */
    public void setOnTextChange(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setText(String str) {
        editView.setText(str);
    }

    public interface OnTextChangeListener {
        void onTextChanged(String string);
    }

    public DeleteEditTextView(Context context) {
        this(context, null);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * -1 means no limit was given; any other value is passed to DecimalInputWatcher.
     */
    private int maxLength = -1;

    public DeleteEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_delete_edittext, this);
        container = findViewById(R.id.clear_container);
        clearButton = findViewById(R.id.clear_button);
        editView = findViewById(R.id.et_input);

        // Reading by index visits only the attributes actually set, so the fields keep their
        // defaults for the rest.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeleteEditTextView, defStyleAttr, 0);
        final int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.DeleteEditTextView_textHint:
                    hint = TextUtils.isEmpty(a.getString(attr)) ? hint : a.getString(attr);
                    break;
                case R.styleable.DeleteEditTextView_textBackground:
                    backgroundDrawable = a.getDrawable(attr);
                    break;
                case R.styleable.DeleteEditTextView_clearable:
                    clearable = a.getBoolean(attr, true);
                    break;
                case R.styleable.DeleteEditTextView_limit:
                    maxLength = a.getInt(attr, -1);
                    break;
                case R.styleable.DeleteEditTextView_textInputType:
                    inputType = a.getInt(attr, 1);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray must be recycled once the values have been copied out.
        a.recycle();
        editView.setHint(hint);

        // Values 1 to 4 select text, integer, decimal and signed decimal input; other values
        // change nothing.
        switch (inputType) {
            case 1:
                editView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 4:
                editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            default:
                break;
        }
        // A non-clearable field hides the button here, and the watchers never show it again, since
        // both check clearable first.
        if (!clearable) {
            clearButton.setVisibility(GONE);
        }
        if (backgroundDrawable != null) {
            container.setBackground(backgroundDrawable);
        }
        if (maxLength == -1) {
            // This watcher overrides afterTextChanged without calling the parent method, while the
            // limited one below calls it first, so only the limited watcher runs
            // DecimalInputWatcher's own afterTextChanged handling.
            editView.addTextChangedListener(new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (clearable) {
                        if (s.length() > 0) {
                            clearButton.setVisibility(VISIBLE);
                        } else {
                            clearButton.setVisibility(GONE);
                        }
                    }
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(s.toString());
                    }
                }
            });
        } else {
            editView.addTextChangedListener(new DecimalInputWatcher(maxLength) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (clearable) {
                        if (s.length() > 0) {
                            clearButton.setVisibility(VISIBLE);
                        } else {
                            clearButton.setVisibility(GONE);
                        }
                    }
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(s.toString());
                    }
                }
            });
        }

        clearButton.setOnClickListener(view -> {
            // Setting empty text fires the watcher, which hides the button and reports an empty
            // string to the listener.
            editView.setText("");
        });
    }
}
