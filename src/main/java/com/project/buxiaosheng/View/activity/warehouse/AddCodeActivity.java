/*
 * Collects up to size code entries, each a value plus an optional pin number, and returns them as
 * JSON. Each add checks the typed value with checkValue, stores it in codes and rewrites the
 * summary text. confirm first takes in any value still left in the input, then sets result code 1
 * with "lists" and passes the caller's "index" and "position" back unchanged.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录入细码：逐条输入码值和卷号，最多 size 条。size 为 1 时是修改一条已有细码（带入 num 和 pinNumber）。
 * 确定后以 resultCode 1 返回 lists（[{value,pinNumber}] 的 json）以及原样带回的 index、position。
 */
public class AddCodeActivity extends BaseActivity {
    private EditText etValue;
    private EditText etPinNumber;
    private TextView tvCodes;
    private int size;
    /**
     * Each map has the keys "value" and "pinNumber"; confirm serializes this list as "lists".
     */
    private final List<Map<String, String>> codes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_code;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("录入细码");
        etValue = findViewById(R.id.et_value);
        etPinNumber = findViewById(R.id.et_pin_number);
        tvCodes = findViewById(R.id.tv_codes);
        // Defaults to 10 entries when the caller passes no "size".
        size = getIntent().getIntExtra("size", 10);
        // When editing, the old values only prefill the inputs; they enter codes only when added
        // or confirmed.
        if (getIntent().hasExtra("num")) {
            etValue.setText(getIntent().getStringExtra("num"));
            etPinNumber.setText(getIntent().getStringExtra("pinNumber"));
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> addCode());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * 码值为空或不是大于 0 的数时不收；收满 size 条后不再添加
     */
    static String checkValue(String value) {
        // Returns null when the value is accepted, otherwise the message to show: "" gives 请输入码值,
        // "0" gives 码值须大于0, "abc" gives 码值格式有误, and "12.5" passes.
        if (TextUtils.isEmpty(value)) return "请输入码值";
        try {
            if (Double.parseDouble(value) <= 0) return "码值须大于0";
        } catch (NumberFormatException e) {
            return "码值格式有误";
        }
        return null;
    }

    private boolean addCode() {
        String value = etValue.getText().toString().trim();
        String error = checkValue(value);
        if (error != null) {
            showToast(error);
            return false;
        }
        // Checked after validation, so with size 1 and one entry already stored, a second valid
        // value shows 最多录入1条 and is not added.
        if (codes.size() >= size) {
            showToast("最多录入" + size + "条");
            return false;
        }
        Map<String, String> code = new HashMap<>();
        code.put("value", value);
        code.put("pinNumber", etPinNumber.getText().toString().trim());
        codes.add(code);
        // The inputs are cleared only on success, so a rejected value stays there for correction.
        etValue.setText("");
        etPinNumber.setText("");
        // Rebuilds the whole summary each time: entries 12.5 with pin 3 and 8 with no pin show as
        // 已录入2条：12.5(3)  8, with the trailing spaces removed by trim.
        StringBuilder text = new StringBuilder();
        for (Map<String, String> c : codes) {
            text.append(c.get("value"));
            if (!TextUtils.isEmpty(c.get("pinNumber"))) text.append("(").append(c.get("pinNumber")).append(")");
            text.append("  ");
        }
        tvCodes.setText(String.format("已录入%d条：%s", codes.size(), text.toString().trim()));
        return true;
    }

    private void confirm() {
        // 输入框里还有未添加的码值时先收下
        if (!TextUtils.isEmpty(etValue.getText().toString().trim()) && !addCode()) {
            return;
        }
        // Reached with an empty list only when the input was blank too.
        if (codes.size() == 0) {
            showToast("请录入细码");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("lists", new Gson().toJson(codes));
        intent.putExtra("index", getIntent().getIntExtra("index", -1));
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        // Returns result code 1 rather than RESULT_OK.
        setResult(1, intent);
        finish();
    }
}
