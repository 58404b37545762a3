/*
 * Draws a month grid of six rows by seven columns under a row of weekday labels, and lets the user
 * pick dates by tapping in one of three modes: a two-date range, a seven-day span around a tapped
 * day, or a single day. The cells live in list, which fillCells builds from a start date, and
 * selects holds the chosen start at index 0 and the end at index 1. Touch handling, setDate,
 * setMode and selectToday update both, and onDraw reads them. When a range is chosen, only its two
 * end cells are flagged; drawDays flags the days between them as it paints. onMeasure must run
 * before drawing or hit-testing, because it sets the cell and header sizes that every coordinate
 * is built from.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterCalendar extends View {
    /**
     * DATE picks a start day and then an end day, WEEK selects a seven-day span computed from the
     * tapped day, and SINGLE keeps one tapped day.
     */
    public enum SelectMode{DATE,WEEK,SINGLE}
    private SelectMode mode = SelectMode.DATE;
    private Paint cellPaint = null;
    /**
     * Always white, for text on a filled selected cell; cellTextPaint's color is instead reset
     * before each draw.
     */
    private Paint selTextPaint = null;
    private Paint cellTextPaint = null;
    private Paint linePaint = null;
    private Context context = null;
    private int padding = 0;
    /**
     * year and month are the displayed month. month is zero-based as in Calendar.MONTH, while
     * DateCell months are one-based, so comparisons against cells add 1.
     */
    private int year;
    private int month;
    /**
     * cellWidth, headerHeight and cellHeight are set in onMeasure and stay 0 until the first
     * measure pass.
     */
    private int cellWidth;
    private int headerHeight;
    private int cellHeight;
    /**
     * Divider thickness in pixels, also added to the height onMeasure computes for AT_MOST and
     * UNSPECIFIED.
     */
    private int strokeWidth;
    private Calendar today = Calendar.getInstance();
    /**
     * The 42 cells of the displayed grid in row-major order, row 1 column 1 first; setYearMonth
     * clears and rebuilds it.
     */
    private List<DateCell> list = new ArrayList<>();
    /**
     * Index 0 is the range start and index 1 the end. Both null means nothing is chosen, and only
     * index 0 set means a start waiting for its end.
     */
    private DateCell[] selects = new DateCell[2];
    /**
     * Pixels. The one-argument constructor reads no styled attributes, so this stays 28 and mode
     * stays DATE.
     */
    private int textSize = 28;
    /**
     * Raw attribute value: 0 maps to DATE, 1 to SINGLE and 2 to WEEK.
     */
    private int modeIndex = 0;
    public FilterCalendar(Context context) {
        super(context);
        init(context);
    }

    public FilterCalendar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.FilterCalendar);
        // Falls back to the field's initial size when the attribute is absent.
        textSize = typedArray.getDimensionPixelOffset(R.styleable.FilterCalendar_fc_textSize,textSize);
        modeIndex = typedArray.getInt(R.styleable.FilterCalendar_fc_mode,0);
        typedArray.recycle();
        // Any value other than 0, 1 or 2 leaves mode at DATE.
        switch (modeIndex){
            case 0:
                mode = SelectMode.DATE;
                break;
            case 1:
                mode = SelectMode.SINGLE;
                break;
            case 2:
                mode = SelectMode.WEEK;
                break;
        }
        // init runs after the attributes are read so that the paints pick up the styled textSize;
        // running it first would leave them at the field's initial size.
        init(context);
    }

    private void init(Context context){
        this.context = context;
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Five dp in pixels. It insets selected boxes, sits between the header and its divider,
        // and three of it shift the whole grid down.
        padding = DensityUtil.dpToPx(this.context,5);
        strokeWidth = DensityUtil.dpToPx(this.context,0.5f);
        cellTextPaint.setColor(Color.BLACK);
        selTextPaint.setColor(Color.WHITE);
        cellPaint.setColor(Color.parseColor("#3BB1EF"));
        linePaint.setColor(Color.parseColor("#DBDBDB"));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(strokeWidth);
        cellTextPaint.setTextSize(textSize);
        selTextPaint.setTextSize(textSize);

        if (list.size() <= 0){
            // the grid starts on the first day of the week that contains the 1st of the month
            Calendar temp = (Calendar) today.clone();
            temp.set(year,month,1);
            // Calendar is lenient by default, so a DATE of zero or less steps back into the
            // previous month: 1 - k lands k days before the 1st, e.g. k = 2 gives DATE -1, two
            // days before the 1st.
            temp.set(Calendar.DATE,-DateUtil.getInstance().getWeekIndex(temp) + 1);
            if (list.size() <= 0){
                list.clear();
                fillCells(temp);
            }
        }
    }



    /**
     * Draws seven single-character labels, one per column, centred in the header band, then a
     * divider under it.
     */
    private void drawWeekHeader(Canvas canvas){
        String label = "";
        Rect cellBound = new Rect();
        for (int i = 0;i < 7; i++){
            switch (i){
                case 0:
                    label = "一";
                    break;
                case 1:
                    label = "二";
                    break;
                case 2:
                    label = "三";
                    break;
                case 3:
                    label = "四";
                    break;
                case 4:
                    label = "五";
                    break;
                case 5:
                    label = "六";
                    break;
                case 6:
                    label = "日";
                    break;
            }
            // Only the first character is measured, which is the whole label here; its width
            // centres it at column left + (cellWidth - width) / 2.
            cellTextPaint.getTextBounds(label,0,1,cellBound);
            cellTextPaint.setColor(Color.BLACK);
            Paint.FontMetricsInt fontMetricsInt = cellTextPaint.getFontMetricsInt();
            // With y = headerHeight - bottom and top negative, (y + top) / 2 - top centres the
            // text box: headerHeight 60, bottom 8 and top -30 give y 52, then (52 - 30) / 2 = 11,
            // and 11 + 30 = 41, a box from 11 to 49 centred on 30.
            int y = headerHeight - fontMetricsInt.bottom;
            int height = fontMetricsInt.top;
            int textHeight = ((y + height) / 2) - height;
            canvas.drawText(label, cellWidth  * i + (cellWidth - (cellBound.right - cellBound.left)) / 2, textHeight, cellTextPaint);
        }
        // The divider runs across the measured width at headerHeight + padding, drawn with
        // linePaint's 0.5 dp stroke.
        canvas.drawLine(0,headerHeight + padding ,getMeasuredWidth(),headerHeight + padding,linePaint);
    }

    /**
     * Paints every cell: a filled box with white text if selected, light grey text for days
     * outside the displayed month, and black text otherwise.
     */
    private void drawDays(Canvas canvas){
        for (int i = 0; i < list.size(); i++){
            DateCell cell = list.get(i);
            String dayText = String.valueOf(cell.getDay());
            int cellX = cellWidth * (cell.getColumn() - 1);
            int cellY = cellHeight * (cell.getRow() - 1) + headerHeight;
            // Each box runs from three paddings below the cell's grid top to two paddings below
            // its grid bottom, so it is cellHeight - padding tall. The 3 * padding shift matches
            // the hit boxes in onTouchEvent.
            int t = cellY + padding * 3;
            int b = cellY + cellHeight + padding * 3 - padding;
            int r = cellX + cellWidth;
            Rect cellBound = new Rect();
            cellTextPaint.getTextBounds(dayText,0,dayText.length(),cellBound);
            Paint.FontMetricsInt fontMetricsInt = cellTextPaint.getFontMetricsInt();
            // Same baseline formula as the header, but taken over the box height b - t; the result
            // is added to t when drawing.
            int y = b - t - fontMetricsInt.bottom;
            int height = fontMetricsInt.top;
            int textHeight = ((y  + height) / 2) - height  ;

            // With a full range, every cell whose date lies between start and end inclusive,
            // compared at midnight, is flagged selected here. This is where inner days get their
            // flag, since taps, setDate and setWeekData flag only the two ends. Cells outside the
            // range are not cleared by this step.
            if (selects[0] != null && selects[1] != null){
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                Calendar current = Calendar.getInstance();
                start.set(selects[0].getYear(),selects[0].getMonth()-1,selects[0].getDay(),0,0,0);
                end.set(selects[1].getYear(),selects[1].getMonth()-1,selects[1].getDay(),0,0,0);
                current.set(cell.getYear(),cell.getMonth()-1,cell.getDay(),0,0,0);
                if (current.compareTo(start) >= 0 && current.compareTo(end) <= 0){
                    cell.setSelected(true);
                }
            }
            if (cell.isSelected()){
                // A selected cell with no range start becomes the start. For example, the cell
                // fillCells flags as today is picked up here on the first draw.
                if (selects[0] == null){
                    selects[0] = cell;
                }
                cellTextPaint.setColor(Color.WHITE);
                cellTextPaint.getTextBounds(dayText,0,dayText.length(),cellBound);
                // drawRoundRect with float coordinates and radii exists from API 21, so older
                // versions get a square-cornered box. Both boxes are inset by padding / 2 at left
                // and right.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(cellX + padding / 2, t, r -padding / 2, b, DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), cellPaint);
                }else{
                    canvas.drawRect(cellX + padding / 2, t,  r -padding / 2, b ,  cellPaint);
                }
                // (cellWidth * (2 * column - 1) - textWidth) / 2 is the column centre minus half
                // the text width: cellWidth 100, column 3 and width 20 give (500 - 20) / 2 = 240,
                // centring the text on 250 within 200 to 300.
                canvas.drawText(dayText, (cellWidth * ((cell.getColumn() * 2) - 1) - (cellBound.right - cellBound.left)) / 2 ,t + textHeight, selTextPaint);
            }
            if (!cell.isSelected() && !cell.isInMonth()){
                cellTextPaint.setColor(Color.LTGRAY);
                canvas.drawText(dayText, (cellWidth * ((cell.getColumn() * 2) - 1) - (cellBound.right - cellBound.left)) / 2 ,t + textHeight, cellTextPaint);
            }
            if (cell.isInMonth() && !cell.isSelected()){
                cellTextPaint.setColor(Color.BLACK);
                canvas.drawText(dayText, (cellWidth * ((cell.getColumn() * 2) - 1) - (cellBound.right - cellBound.left)) / 2 ,t + textHeight, cellTextPaint);
            }
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWeekHeader(canvas);
        drawDays(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Integer division drops up to six pixels at the right edge. The header is half a cell
        // tall.
        cellWidth = w / 7;
        headerHeight = cellWidth / 2;
        // AT_MOST makes cells square and sizes the height to fit, not clamped to the given limit:
        // w 700 and padding 15 give cellWidth 100, header 50 and height 50 + 600 + 45 +
        // strokeWidth.
        if (heightMode == MeasureSpec.AT_MOST){
            cellHeight = cellWidth;
            h = headerHeight + cellHeight * 6 + padding * 3 + strokeWidth;
        }else if (heightMode == MeasureSpec.EXACTLY){
            // The exact height, minus the header and the 3 * padding shift, is shared by six rows:
            // h 800, header 50 and padding 15 give (800 - 95) / 6 = 117.
            cellHeight = (h - (headerHeight + padding * 3)) / 6;
        }else{
            // With UNSPECIFIED, cells are square and the height is computed as with AT_MOST.
            cellHeight = cellWidth;
            h = headerHeight + cellHeight * 6 + padding * 3 + strokeWidth;
        }
        setMeasuredDimension(w,h);
    }

    /**
     * Clears every cell's flags and makes the cell with today's day number in the displayed year
     * and month the lone range start. If another month is shown, that month's cell with today's
     * day number is chosen. If no cell matches, e.g. day 31 in a shorter month, selects keeps its
     * previous values.
     */
    private void selectToday(){
        for (int i = 0; i < list.size(); i++){
            if (list.get(i).getMonth() == month+1 && list.get(i).getYear() == year && list.get(i).getDay() == today.get(Calendar.DATE)){
                list.get(i).setSelected(true);
                list.get(i).setRangeStart(true);
                list.get(i).setRangeEnd(false);
                selects[0] = list.get(i);
                selects[1] = null;
            }else{
                list.get(i).setSelected(false);
                list.get(i).setRangeStart(false);
                list.get(i).setRangeEnd(false);
            }
        }
        invalidate();
    }

    /**
     * Moves the given Calendar, which is modified, by DateUtil's offset and stores that day as the
     * start and the day six later as the end. It then flags only the matching start and end cells.
     * Either end may fall outside the grid, in which case only selects holds it.
     */
    private void setWeekData(Calendar current){
        int offset = DateUtil.getInstance().getOffsetToMonday(current);
        current.add(Calendar.DATE,offset);

        DateCell start = new DateCell(),end = new DateCell();
        start.setYear(current.get(Calendar.YEAR));
        start.setMonth(current.get(Calendar.MONTH)+1);
        start.setDay(current.get(Calendar.DATE));
        selects[0] = start;
        current.add(Calendar.DATE,6);
        end.setYear(current.get(Calendar.YEAR));
        end.setMonth(current.get(Calendar.MONTH)+1);
        end.setDay(current.get(Calendar.DATE));
        selects[1] = end;

        for (int i = 0; i < list.size(); i++){
            if (list.get(i).getYear() == selects[0].getYear() && list.get(i).getMonth() == selects[0].getMonth() && list.get(i).getDay() == selects[0].getDay()){
                list.get(i).setSelected(true);
                list.get(i).setRangeStart(true);
                list.get(i).setRangeEnd(false);
            }else if (list.get(i).getYear() == selects[1].getYear() && list.get(i).getMonth() == selects[1].getMonth() && list.get(i).getDay() == selects[1].getDay()){
                list.get(i).setSelected(true);
                list.get(i).setRangeStart(false);
                list.get(i).setRangeEnd(true);
            }else{
                list.get(i).setSelected(false);
                list.get(i).setRangeStart(false);
                list.get(i).setRangeEnd(false);
            }
        }
    }

    /**
     * Resets every cell's flags. selects is cleared inside the loop, so with an empty list it
     * keeps its values.
     */
    private void clearSelection(){
        for (int i = 0; i < list.size(); i++){
            list.get(i).setSelected(false);
            list.get(i).setRangeStart(false);
            list.get(i).setRangeEnd(false);
            selects[0] = null;
            selects[1] = null;
        }
    }

    /**
     * Returning true for down, move and cancel keeps the gesture routed to this view so ACTION_UP
     * arrives. All selection work happens on up, which returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Taps above the grid's top offset are ignored. This band ends where row 1's hit
                // box begins.
                if (y < headerHeight + padding*3){
                    return false;
                }else{
                    // DATE mode works as a three-state machine on selects: nothing chosen, start
                    // only, or start and end. Every cell is visited so the cells that were not
                    // tapped are updated in the same pass.
                    if (mode == SelectMode.DATE){
                        for (int i = 0; i < list.size(); i++){
                            int l = cellWidth * (list.get(i).getColumn() - 1);
                            int r = cellWidth + l;
                            // The hit box is the full cell from headerHeight + (row - 1) *
                            // cellHeight, with the 3 * padding shift used when drawing. Strict
                            // comparisons mean a tap exactly on an edge hits no cell.
                            int t = cellHeight * (list.get(i).getRow() - 1) + headerHeight + padding * 3;
                            int b = cellHeight + t;

                            // With nothing chosen, the tapped cell toggles and, if now selected,
                            // becomes the start; every other cell is deselected.
                            if (selects[0] == null && selects[1] == null){
                                if (x > l && x < r){
                                    if (y > t && y < b){
                                        list.get(i).setSelected(!list.get(i).isSelected());
                                        if (list.get(i).isSelected()){
                                            list.get(i).setRangeStart(true);
                                            list.get(i).setRangeEnd(false);
                                            selects[0] = list.get(i);
                                        }
                                    }else{
                                        list.get(i).setSelected(false);
                                    }
                                }else{
                                    list.get(i).setSelected(false);
                                }
                            }else if (selects[0] != null && selects[1] == null) {
                                if (x > l && x < r){
                                    if (y > t && y < b){
                                        list.get(i).setSelected(!list.get(i).isSelected());
                                        // Dates are compared rather than object identity, because
                                        // selects[0] may be a cell built by setDate or setWeekData
                                        // instead of a grid cell.
                                        if (selects[0].getYear() != list.get(i).getYear() || selects[0].getMonth() != list.get(i).getMonth() || selects[0].getDay() != list.get(i).getDay()){
                                            list.get(i).setSelected(true);
                                            list.get(i).setRangeEnd(true);
                                            list.get(i).setRangeStart(false);
                                            selects[1] = list.get(i);
                                            Calendar start = Calendar.getInstance();
                                            Calendar end = Calendar.getInstance();

                                            start.set(selects[0].getYear(),selects[0].getMonth()-1,selects[0].getDay());
                                            end.set(selects[1].getYear(),selects[1].getMonth()-1,selects[1].getDay());

                                            // keep the earlier date as the range start
                                            if (start.after(end)){
                                                DateCell temp = selects[1];
                                                selects[1] = selects[0];
                                                selects[0] = temp;
                                            }
                                        }else{
                                            if (!list.get(i).isSelected()){
                                                list.get(i).setSelected(false);
                                                list.get(i).setRangeStart(false);
                                                list.get(i).setRangeEnd(false);
                                                selects[0] = null;
                                            }
                                        }
                                    }else{
                                        if (list.get(i).isRangeStart()|| list.get(i).isRangeEnd()){
                                            list.get(i).setSelected(true);
                                        }else{
                                            list.get(i).setSelected(false);
                                        }
                                    }
                                }else{
                                    if (list.get(i).isRangeStart()|| list.get(i).isRangeEnd()){
                                        list.get(i).setSelected(true);
                                    }else{
                                        list.get(i).setSelected(false);
                                    }
                                }
                            }else if(selects[0] != null && selects[1] != null){
                                // With a full range, the reset runs once, on the first iteration.
                                // The range is cleared, and a new start is taken only if the tap
                                // falls inside the first grid cell's box; later iterations change
                                // nothing.
                                if (i == 0){
                                    selects[0] = null;
                                    selects[1] = null;
                                    clearSelection();
                                    if (x > l && x < r){
                                        if (y > t && y < b){
                                            list.get(i).setSelected(!list.get(i).isSelected());
                                            if (list.get(i).isSelected()){
                                                list.get(i).setRangeStart(true);
                                                list.get(i).setRangeEnd(false);
                                                selects[0] = list.get(i);
                                            }
                                        }else{
                                            list.get(i).setSelected(false);
                                        }
                                    }else{
                                        list.get(i).setSelected(false);
                                    }
                                }
                            }
                        }
                    }else if (mode == SelectMode.WEEK){
                        // selectToday resets the flags first, then the first cell whose box holds
                        // the tap supplies the date for setWeekData, and the method returns at
                        // once. A tap on no cell leaves the selectToday result.
                        selectToday();
                        for (int i = 0; i < list.size(); i++){
                            int l = cellWidth * (list.get(i).getColumn() - 1);
                            int r = cellWidth + l;
                            int t = cellHeight * (list.get(i).getRow() - 1) + headerHeight + padding * 3;
                            int b = cellHeight + t;
                            if (x > l && x < r){
                                if (y > t && y < b){
                                    selects[0] = null;
                                    selects[1] = null;
                                    Calendar current = Calendar.getInstance();
                                    current.set(list.get(i).getYear(),list.get(i).getMonth()-1,list.get(i).getDay());
                                    setWeekData(current);
                                    invalidate();
                                    return false;
                                }
                            }
                        }
                    }else if (mode == SelectMode.SINGLE){
                        // After selectToday, the tapped cell becomes selects[0] and every other
                        // cell is deselected, though the today cell keeps its range-start flag. A
                        // tap on no cell deselects all cells while selects[0] still holds the
                        // selectToday cell.
                        selectToday();
                        for (int i = 0; i < list.size(); i++){
                            int l = cellWidth * (list.get(i).getColumn() - 1);
                            int r = cellWidth + l;
                            int t = cellHeight * (list.get(i).getRow() - 1) + headerHeight + padding * 3;
                            int b = cellHeight + t;
                            if (x > l && x < r){
                                if (y > t && y < b){
                                    selects[0] = null;
                                    selects[1] = null;
                                    list.get(i).setSelected(true);
                                    selects[0] = list.get(i);
                                    invalidate();
                                }else{
                                    list.get(i).setSelected(false);
                                }
                            }else{
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    invalidate();
                    return false;
                }
        }
        return true;
    }



    /**
     * Appends 42 cells, row by row, one day each, advancing the given Calendar by 42 days; callers
     * clear list first.
     */
    private void fillCells(Calendar current){
        for (int row = 1; row <= 6; row++){
            for (int column = 1; column <= 7; column++){
                DateCell cell = new DateCell();
                cell.column = column;
                cell.row = row;
                cell.day = current.get(Calendar.DAY_OF_MONTH);
                cell.month = current.get(Calendar.MONTH) + 1;
                cell.year = current.get(Calendar.YEAR);
                // Today's cell is flagged only when nothing is chosen. With a lone start, the cell
                // matching it is flagged instead, so a pending start stays visible after
                // setYearMonth. With a full range, neither applies and drawDays flags the range.
                if (cell.year == today.get(Calendar.YEAR) && cell.month == today.get(Calendar.MONTH) + 1 && cell.day == today.get(Calendar.DATE)){
                    if (selects[0] == null && selects[1] == null){
                        cell.selected = true;
                    }
                }
                if (selects[0] != null && selects[1] == null) {
                    if (cell.getYear() == selects[0].getYear() && cell.getMonth() == selects[0].getMonth() && cell.getDay() == selects[0].getDay()){
                        cell.setSelected(true);
                    }
                }
                // Both sides are zero-based months, so leading and trailing days of the
                // neighbouring months get false.
                cell.inMonth = current.get(Calendar.MONTH) == month && current.get(Calendar.YEAR) == year;
                // Year, month and day are combined with two digits each for month and day.
                cell.dateKey = cell.year * 10000L + cell.month * 100 + cell.day;
                list.add(cell);
                current.add(Calendar.DATE,1);
            }
        }
    }

    /**
     * month is zero-based, as in Calendar.MONTH, and the grid starts the same way as in init.
     * selects is kept, so a start or a range chosen in another month still shows where its dates
     * appear.
     */
    public void setYearMonth(int year,int month){
        this.year = year;
        this.month = month;
        Calendar temp = (Calendar) today.clone();
        temp.set(this.year,this.month,1);
        temp.set(Calendar.DATE,-DateUtil.getInstance().getWeekIndex(temp) + 1);
        list.clear();
        fillCells(temp);
        invalidate();
    }

    /**
     * Takes at most two date strings; a third throws ArrayIndexOutOfBoundsException when written
     * to selects. Dashes are removed in place, changing the caller's list, and each entry must
     * then begin with a four-digit year, two-digit month and two-digit day, or parsing throws. A
     * null or empty list only triggers a redraw.
     */
    public void setDate(List<String> date){
        if (date != null){
            for (int i = 0; i < date.size(); i++){
                date.set(i,date.get(i).replace("-",""));
            }
        }
        if (date != null && date.size() != 0){
            clearSelection();
            // Entry 0 becomes the start and entry 1 the end, in the given order. Matching grid
            // cells get the matching range flag, and drawDays fills the days between them.
            if (mode == SelectMode.DATE){
                for (int i = 0; i < date.size(); i++){
                    DateCell temp = new DateCell();
                    temp.setYear(Integer.parseInt(date.get(i).substring(0,4)));
                    temp.setMonth(Integer.parseInt(date.get(i).substring(4,6)));
                    temp.setDay(Integer.parseInt(date.get(i).substring(6,8)));
                    temp.setSelected(true);
                    selects[i] = temp;
                }
                for (int i = 0; i < list.size(); i++){
                    for (int j = 0; j < selects.length; j++) {
                        if (selects[j] != null){
                            if (list.get(i).getYear() == selects[j].getYear() && list.get(i).getMonth() == selects[j].getMonth() && list.get(i).getDay() == selects[j].getDay()){
                                list.get(i).setSelected(true);
                                if (j==0){
                                    list.get(i).setRangeStart(true);
                                    list.get(i).setRangeEnd(false);
                                }else if (j==1){
                                    list.get(i).setRangeEnd(true);
                                    list.get(i).setRangeStart(false);
                                }
                            }
                        }

                    }
                }
            }else if (mode == SelectMode.WEEK){
                // Only the first entry is read. It is moved by DateUtil's offset, and entries 0
                // and 1 are overwritten with the formatted start and the day six later, adding
                // entry 1 if the list had only one. Those strings are stripped of dashes and
                // parsed like the input, so formatDate's output must fit the same layout.
                clearSelection();
                Calendar current = (Calendar) today.clone();
                current.set(Integer.parseInt(date.get(0).substring(0,4)),Integer.parseInt(date.get(0).substring(4,6))-1,Integer.parseInt(date.get(0).substring(6,8)));
                current.add(Calendar.DATE,DateUtil.getInstance().getOffsetToMonday((current)));
                date.set(0,DateUtil.getInstance().formatDate(current.getTime()));
                current.add(Calendar.DATE,6);
                if (date.size() == 1){
                    date.add("");
                }
                date.set(1,DateUtil.getInstance().formatDate(current.getTime()));
                for (int i = 0; i < date.size(); i++){
                    DateCell temp = new DateCell();
                    date.set(i,date.get(i).replace("-",""));
                    temp.setYear(Integer.parseInt(date.get(i).substring(0,4)));
                    temp.setMonth(Integer.parseInt(date.get(i).substring(4,6)));
                    temp.setDay(Integer.parseInt(date.get(i).substring(6,8)));
                    temp.setSelected(true);
                    selects[i] = temp;
                }
                // Only the first six grid cells are compared with the start and end here.
                for (int i = 0; i < 6; i++){
                    for (int j = 0; j < selects.length; j++) {
                        if (selects[j] != null){
                            if (list.get(i).getYear() == selects[j].getYear() && list.get(i).getMonth() == selects[j].getMonth() && list.get(i).getDay() == selects[j].getDay()){
                                list.get(i).setSelected(true);
                                if (j==0){
                                    list.get(i).setRangeStart(true);
                                    list.get(i).setRangeEnd(false);
                                }else if (j==1){
                                    list.get(i).setRangeEnd(true);
                                    list.get(i).setRangeStart(false);
                                }
                            }
                        }

                    }
                }
            }else if (mode == SelectMode.SINGLE){
                // Every given entry is flagged, so two entries give two selected cells, and
                // getData then reports both.
                for (int i = 0; i < date.size(); i++){
                    DateCell temp = new DateCell();
                    temp.setYear(Integer.parseInt(date.get(i).substring(0,4)));
                    temp.setMonth(Integer.parseInt(date.get(i).substring(4,6)));
                    temp.setDay(Integer.parseInt(date.get(i).substring(6,8)));
                    temp.setSelected(true);
                    selects[i] = temp;
                }
                for (int i = 0; i < list.size(); i++){
                    for (int j = 0; j < selects.length; j++) {
                        if (selects[j] != null){
                            if (list.get(i).getYear() == selects[j].getYear() && list.get(i).getMonth() == selects[j].getMonth() && list.get(i).getDay() == selects[j].getDay()){
                                list.get(i).setSelected(true);
                                if (j==0){
                                    list.get(i).setRangeStart(true);
                                    list.get(i).setRangeEnd(false);
                                }else if (j==1){
                                    list.get(i).setRangeEnd(true);
                                    list.get(i).setRangeStart(false);
                                }
                            }
                        }

                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Outside SINGLE, returns the start and then the end from selects, skipping nulls, so a lone
     * start yields one string and no selection an empty list. In SINGLE, it returns each selected
     * grid cell in grid order.
     */
    public List<String> getData(){
        List<String> dates = new ArrayList<>();
        if (mode != SelectMode.SINGLE){
            for (int i = 0; i < selects.length; i++){
                if (selects[i] != null){
                    Calendar temp = Calendar.getInstance();
                    // getInstance keeps the current time of day; only year, month (turned back to
                    // zero-based) and day are set.
                    temp.set(selects[i].getYear(),selects[i].getMonth()-1,selects[i].getDay());
                    dates.add(DateUtil.getInstance().formatDate(temp.getTime()));
                }
            }
        }else{
            for (int i = 0; i < list.size(); i++){
                if (list.get(i).isSelected()){
                    DateCell temp = list.get(i);
                    Calendar current = Calendar.getInstance();
                    current.set(temp.getYear(),temp.getMonth()-1,temp.getDay());
                    dates.add(DateUtil.getInstance().formatDate(current.getTime()));
                }
            }
        }
        return dates;
    }

    /**
     * One grid day, with a one-based month, row from 1 to 6 and column from 1 to 7. Row, column,
     * inMonth and dateKey have no setters and are filled only by fillCells, so cells built by
     * setDate or setWeekData keep them at zero or false and serve only for date comparisons.
     */
    public static class DateCell{
        private int year;
        private int month;
        private int day;
        private int row;
        private int column;
        private long dateKey;
        /**
         * Marks the two ends of a range. In the start-only touch state, these flags decide which
         * untapped cells stay selected.
         */
        private boolean rangeStart = false;
        private boolean rangeEnd = false;
        /**
         * This flag is the selection state that isSelected reads and setSelected writes.
         */
        private boolean selected = false;
        private boolean inMonth = false;

        public int getYear() {
            return year;
        }

        public boolean isInMonth() {
            return inMonth;
        }

        public boolean isRangeEnd() {
            return rangeEnd;
        }

        public boolean isRangeStart() {
            return rangeStart;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getRow() {
            return row;
        }

        public long getDateKey() {
            return dateKey;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getDay() {
            return day;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getColumn() {
            return column;
        }

        public void setRangeStart(boolean rangeStart) {
            this.rangeStart = rangeStart;
        }

        public void setRangeEnd(boolean rangeEnd) {
            this.rangeEnd = rangeEnd;
        }

    }

    public int getYear() {
        return year;
    }

    /**
     * Zero-based, unlike DateCell.getMonth.
     */
    public int getMonth() {
        return month;
    }

    public SelectMode getMode() {
        return mode;
    }

    /**
     * Resets the selection to the selectToday state without rebuilding the grid. For WEEK, it then
     * flags the cell with today's date, clears the range flags and lets setWeekData span the week
     * around today.
     */
    public void setMode(SelectMode mode) {
        this.mode = mode;
        selectToday();
        if (mode == SelectMode.WEEK){
            for (int i = 0; i < list.size(); i++){
                // This loop compares against today's own month, whereas selectToday used the
                // displayed month.
                if (list.get(i).getYear() == today.get(Calendar.YEAR) && list.get(i).getMonth() == today.get(Calendar.MONTH)+1 && list.get(i).getDay() == today.get(Calendar.DATE)){
                    list.get(i).setSelected(true);
                }else{
                    list.get(i).setSelected(false);
                }
                list.get(i).setRangeStart(false);
                list.get(i).setRangeEnd(false);
            }
            setWeekData((Calendar) today.clone());
        }
        invalidate();
    }

}
