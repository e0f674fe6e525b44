/*
 * Drives the bookkeeping screens end to end under Robolectric: a logged-in user reaches
 * KeepAccountsActivity from the Me tab, sets a monthly budget through BudgetActivity, records
 * entries in SetAccountsActivity and opens the month-by-month history in AccountsInfoActivity.
 * Each screen is launched from the intent the previous activity actually started, so a wrong
 * target fails at once. Results are handed back by hand with receiveResult, because no real
 * activity stack runs. Entries and the budget live in SPUtils under "saveList", "YuSuan" and
 * "Month". Two tests seed "saveList" with JSON before opening, so the summary starts from known
 * records.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alretro.factoryhouse.model.AccountsMonthList;
import com.alretro.factoryhouse.ui.AccountsInfoActivity;
import com.alretro.factoryhouse.ui.AccountsListActivity;
import com.alretro.factoryhouse.ui.BudgetActivity;
import com.alretro.factoryhouse.ui.KeepAccountsActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.SetAccountsActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

public class BookkeepingJobsTest extends AppTestBase {
    /**
     * Calendar.MONTH counts from zero, so the +1 gives the 1-12 month the app stores and shows; in
     * March it is 2 + 1 = 3.
     */
    private static final int THIS_MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;

    private static Intent next(Activity a, Class<?> expected) {
        // Pops the next started intent off the activity's shadow queue. If nothing was started the
        // intent is null and getComponent throws a NullPointerException rather than giving an
        // assertion message.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A user's tap: only on a view that is shown. */
    private static void tap(View view) {
        assertTrue("not shown", view.isShown());
        click(view);
    }

    /** Typing goes through the field's input type, as a keyboard's does. */
    private static void typeWithKeyboard(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        assertTrue("not shown", field.isShown());
        // Clearing first makes each call replace what an earlier call typed instead of appending
        // to it.
        field.getText().clear();
        // Appending through the Editable runs the field's input filters, so a numeric field drops
        // other characters; setMonthlyBudget relies on "3千" leaving a budget of 3.
        field.getText().append(text);
    }

    /** A new user logs in, opens the Me tab and taps 记账. */
    private static KeepAccountsActivity openFromMeTab() {
        // The grant is made on the shadow application before any screen opens, so the screens'
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000004", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        // Tapping a tab any earlier would only get the loading answer, so the test waits until the
        // home list has items.
        waitUntil(() -> !main.mainItemLists.isEmpty());         // the tabs answer 正在加载 until the home has loaded
        tap(main.findViewById(R.id.ll_main_me));
        // Waiting for the profile name proves the Me tab has loaded the logged-in user before its
        // 记账 entry is tapped.
        waitUntil(() -> "赵采购".equals(text(main, R.id.tv_user_name)));
        tap(main.findViewById(R.id.ll_my_jz));
        // Opening from the intent MainActivity started keeps any extras it added.
        return open(KeepAccountsActivity.class, next(main, KeepAccountsActivity.class));
    }

    /** Sets the monthly budget through BudgetActivity, started from the summary's budget text. */
    private static void setBudget(KeepAccountsActivity keep, String amount) {
        // tv_yuer is both the link to the budget screen and the place the remaining budget is
        // shown.
        tap(keep.findViewById(R.id.tv_yuer));
        Intent toBudget = next(keep, BudgetActivity.class);
        BudgetActivity budget = open(BudgetActivity.class, toBudget);
        typeWithKeyboard(budget, R.id.edt_yusuan, amount);
        tap(budget.findViewById(R.id.tv_save));
        // Saving must finish BudgetActivity; its result code and intent are then delivered to the
        // summary, and the callers' assertions after this call depend on that delivery.
        assertTrue(budget.isFinishing());
        shadowOf(keep).receiveResult(toBudget, shadowOf(budget).getResultCode(), shadowOf(budget).getResultIntent());
    }

    /**
     * Intent that started the current editor; openEditor sets it and tests pass it back to
     * receiveResult, which finds the request the result belongs to by that intent.
     */
    private Intent toEditor;

    private SetAccountsActivity openEditor(KeepAccountsActivity keep) {
        tap(keep.findViewById(R.id.tv_text));
        toEditor = next(keep, SetAccountsActivity.class);
        return open(SetAccountsActivity.class, toEditor);
    }

    /**
     * tv_bottom1 saves and keeps the editor open with the price cleared for the next entry;
     * tv_bottom2 saves and finishes the editor (recordExpenseAndIncome shows both).
     */
    private static void enter(SetAccountsActivity editor, String amount, String note, int button) {
        typeWithKeyboard(editor, R.id.edt_price, amount);
        typeWithKeyboard(editor, R.id.edt_ramk, note);
        tap(editor.findViewById(button));
    }

    private static void tapItem(ListView list, int position) {
        // The row view is built from the adapter and the position is passed as the id too; idle
        // then runs the work the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Taps the category chip with this name in the editor's chip list. */
    private static void tapChip(SetAccountsActivity editor, String name) {
        RecyclerView chips = editor.findViewById(R.id.rv_tab);
        // Only the chips currently laid out as children are searched, so a chip outside the
        // visible range is reported as missing.
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            if (name.equals(((TextView) chip.findViewById(R.id.tv_accounts_tab_name)).getText().toString())) {
                tap(chip);
                return;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    /** No entry before a budget; an empty budget is refused; only digits are typed; the budget is kept and shown. */
    @Test
    public void setMonthlyBudget() {
        KeepAccountsActivity keep = openFromMeTab();
        // With no budget set the budget text offers "去设置" instead of a number.
        assertEquals("去设置", text(keep, R.id.tv_yuer));
        tap(keep.findViewById(R.id.tv_text));
        waitForToast("请先设置预算");
        // A refused tap must start no screen at all.
        assertNull(shadowOf(keep).getNextStartedActivity());

        tap(keep.findViewById(R.id.tv_yuer));
        BudgetActivity budget = open(BudgetActivity.class, next(keep, BudgetActivity.class));
        // A first-time user has no previous month's budget to show.
        assertEquals("暂无上月预算", text(budget, R.id.tv_last_zhichu));
        tap(budget.findViewById(R.id.tv_save));
        waitForToast("请输入月预算");
        // The non-digit is dropped on typing, so "3千" is saved as a budget of 3.
        setBudget(keep, "3千");
        assertEquals("3", text(keep, R.id.tv_yuer));
        setBudget(keep, "3150");
        assertEquals("3150", text(keep, R.id.tv_yuer));
        // The budget is kept as an int under "YuSuan", and "Month" records the month it was set
        // for.
        assertEquals(3150, (int) SPUtils.get("YuSuan", 0));
        assertEquals(THIS_MONTH, (int) SPUtils.get("Month", 0));
    }

    /** An amount that is no number is refused; a new day keeps the month's earlier days. */
    @Test
    public void newDayKeepsTheMonthsEarlierDays() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Seeds one 40.0 expense on an earlier day of this month: yesterday, or the 2nd when today
        // is the 1st. On the 15th the record is for the 14th.
        SPUtils.put("saveList", "[{\"year\":" + c.get(Calendar.YEAR) + ",\"month\":" + THIS_MONTH
                + ",\"dayList\":[{\"day\":" + (day == 1 ? 2 : day - 1) + ",\"imgs\":[{\"type\":1,\"price\":40.0,\"name\":\"午餐\",\"ramk\":\"\"}]}]}]");
        KeepAccountsActivity keep = openFromMeTab();
        setBudget(keep, "100");
        // The seeded 40 already counts, shown with two decimals, before anything is typed.
        assertEquals("40.00", text(keep, R.id.tv_zhichu));
        SetAccountsActivity editor = openEditor(keep);
        // A lone "." passes the number filter but is no amount, so saving is refused.
        enter(editor, ".", "", R.id.tv_bottom2);
        waitForToast("请输入金额");
        enter(editor, "20", "", R.id.tv_bottom2);
        shadowOf(keep).receiveResult(toEditor, Activity.RESULT_OK, null);
        // 40 + 20 = 60.00: today's entry is added next to the earlier day instead of replacing the
        // month's record.
        assertEquals("60.00", text(keep, R.id.tv_zhichu));
    }

    /**
     * An expense with a category from the library, "save and next", an expense from a chip, then an income;
     * the totals keep the decimals.
     */
    @Test
    public void recordExpenseAndIncome() {
        KeepAccountsActivity keep = openFromMeTab();
        setBudget(keep, "3150");
        SetAccountsActivity editor = openEditor(keep);
        // Saving with an empty amount is refused before any category is picked.
        tap(editor.findViewById(R.id.tv_bottom2));
        waitForToast("请输入金额");

        tap(editor.findViewById(R.id.ll_all));
        Intent toLibrary = next(editor, AccountsListActivity.class);
        AccountsListActivity library = open(AccountsListActivity.class, toLibrary);
        ListView tabs = library.findViewById(R.id.lv_tab);
        // The library starts with six tabs, and the first tab lists eleven categories.
        assertEquals(6, tabs.getAdapter().getCount());
        assertEquals(11, ((ListView) library.findViewById(R.id.lv_list)).getAdapter().getCount());
        tapItem(tabs, 2);
        // A row that scrolling hands back for another tab takes that tab's colour.
        View reused = tabs.getAdapter().getView(0, tabs.getAdapter().getView(2, null, tabs), tabs);
        assertEquals(library.getResources().getColor(R.color.photo_black), ((TextView) reused.findViewById(R.id.tv_tab)).getCurrentTextColor());
        ListView items = library.findViewById(R.id.lv_list);
        // The third tab holds three categories.
        assertEquals(3, items.getAdapter().getCount());
        // Unstarring 打车 takes it out of 常用; starring it again puts it back.
        View taxi = items.getAdapter().getView(0, null, items);
        click(taxi.findViewById(R.id.iv_start));
        // The list is looked up again after the star click, so the second click acts on the list
        // as it now stands.
        items = library.findViewById(R.id.lv_list);
        click(items.getAdapter().getView(0, null, items).findViewById(R.id.iv_start));
        tapItem(tabs, 0);
        // Back on the first tab the count is still eleven, so unstarring and starring again leaves
        // 常用 as it was.
        assertEquals(11, ((ListView) library.findViewById(R.id.lv_list)).getAdapter().getCount());
        // Tapping a category finishes the library; its result intent, fed back to the editor, sets
        // the editor's category to 宵夜.
        tapItem((ListView) library.findViewById(R.id.lv_list), 6);
        assertTrue(library.isFinishing());
        shadowOf(editor).receiveResult(toLibrary, Activity.RESULT_OK, shadowOf(library).getResultIntent());
        assertEquals("宵夜", text(editor, R.id.tv_name));

        // The trailing 元 is filtered out, so 23.8 is saved; tv_bottom1 then clears the price for
        // the next entry.
        enter(editor, "23.8元", "夜宵", R.id.tv_bottom1);
        assertEquals("", text(editor, R.id.edt_price));
        tapChip(editor, "停车费");
        assertEquals("停车费", text(editor, R.id.tv_name));
        enter(editor, "86.5", "", R.id.tv_bottom1);
        // rl_tab2 switches the editor to income, whose default category is 工资薪水.
        tap(editor.findViewById(R.id.rl_tab2));
        assertEquals("工资薪水", text(editor, R.id.tv_name));
        // tv_bottom2 saves the income and closes the editor, so the summary is refreshed through
        // the result below.
        enter(editor, "5000", "", R.id.tv_bottom2);
        assertTrue(editor.isFinishing());
        shadowOf(keep).receiveResult(toEditor, Activity.RESULT_OK, null);

        // Spent is 23.8 + 86.5 = 110.30; the 5000 income is shown apart, and the remaining budget
        // is 3150 − 110.30 = 3039.70.
        assertEquals("110.30", text(keep, R.id.tv_zhichu));
        assertEquals("本月收入    5000.00", text(keep, R.id.tv_shouru));
        assertEquals("3039.70", text(keep, R.id.tv_yuer));
        setBudget(keep, "3200");                                // a new budget still counts what was spent
        // The remaining budget is recomputed against the new budget: 3200 − 110.30 = 3089.70.
        assertEquals("3089.70", text(keep, R.id.tv_yuer));
        RecyclerView recent = keep.findViewById(R.id.rv_ac);
        assertTrue(recent.isShown());
        // Recent entries are listed newest first, the income before both expenses.
        assertEquals(3, recent.getAdapter().getItemCount());
        assertEquals("工资薪水 ¥5000.0", row(recent, 0, R.id.tv_name, R.id.tv_price));
        assertEquals("停车费 ¥86.5", row(recent, 1, R.id.tv_name, R.id.tv_price));
        assertEquals("宵夜 ¥23.8", row(recent, 2, R.id.tv_name, R.id.tv_price));
    }

    /** This month's totals exclude last month; over budget; recent entries; the history by month and day. */
    @Test
    public void summaryAndHistoryByMonth() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Moving the calendar back a month also gives the right year in January, where the seeded
        // record falls in December of the previous year.
        c.add(Calendar.MONTH, -1);
        // Recorded last month on the same day of the month as today.
        SPUtils.put("saveList", "[{\"year\":" + c.get(Calendar.YEAR) + ",\"month\":" + (c.get(Calendar.MONTH) + 1)
                + ",\"dayList\":[{\"day\":" + day + ",\"imgs\":[{\"type\":1,\"price\":500.0,\"name\":\"午餐\",\"ramk\":\"聚餐\"}]}]}]");
        KeepAccountsActivity keep = openFromMeTab();
        setBudget(keep, "100");
        // Last month's 500 is not counted, so this month starts at 0.00.
        assertEquals("0.00", text(keep, R.id.tv_zhichu));

        SetAccountsActivity editor = openEditor(keep);
        // Five entries of 20 saved with tv_bottom1 and a last one of 30 with tv_bottom2 make 5 ×
        // 20 + 30 = 130.
        for (int i = 1; i <= 5; i++) enter(editor, "20", "第" + i + "笔", R.id.tv_bottom1);
        enter(editor, "30", "第6笔", R.id.tv_bottom2);
        shadowOf(keep).receiveResult(toEditor, Activity.RESULT_OK, null);
        assertEquals("130.00", text(keep, R.id.tv_zhichu));
        // 130 spent against a budget of 100 shows 已超支 instead of a remaining amount.
        assertEquals("已超支", text(keep, R.id.tv_yuer));
        RecyclerView recent = keep.findViewById(R.id.rv_ac);
        // Only four rows are listed although six entries were saved this month; row 0 is the last
        // one, in the editor's default category.
        assertEquals(4, recent.getAdapter().getItemCount());
        assertEquals("早餐 ¥30.0", row(recent, 0, R.id.tv_name, R.id.tv_price));

        // Pulling past the bottom of the summary opens the history.
        View scroll = keep.findViewById(R.id.scrollView);
        // Scrolling to the bottom first means the upward drag from y 400 to 100 pulls past the
        // end.
        scroll.scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Running the main looper for 500 ms lets delayed work posted by the gesture start the
        // history screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent toHistory = next(keep, AccountsInfoActivity.class);
        // The round trip through Gson turns the serializable extra into a typed list, whatever
        // list class the app put there.
        List<AccountsMonthList> months = new Gson().fromJson(new Gson().toJson(toHistory.getSerializableExtra("monthLists")),
                new TypeToken<List<AccountsMonthList>>() { }.getType());
        // One month each for last month's record and this month's entries.
        assertEquals(2, months.size());

        AccountsInfoActivity history = open(AccountsInfoActivity.class, toHistory);
        RecyclerView rv = history.findViewById(R.id.rv_info);
        // Months are listed newest first: this month at position 0, last month at 1.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月 支出 ¥500.00  收入 ¥0.00",
                row(rv, 1, R.id.tv_patrol_group_month, R.id.tv_patrol_group_price));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年" + THIS_MONTH + "月 支出 ¥130.00  收入 ¥0.00",
                row(rv, 0, R.id.tv_patrol_group_month, R.id.tv_patrol_group_price));
        // Opening this month shows today with its six entries.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        // Clicking the month expands it, adding its single day row to the two month rows.
        assertEquals(3, rv.getAdapter().getItemCount());
        // The day row is built and bound directly from the adapter, so the check does not depend
        // on another layout pass.
        RecyclerView.ViewHolder today = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(1));
        rv.getAdapter().bindViewHolder(today, 1);
        assertEquals(day + "日  支出 ¥130.00  收入 ¥0.00", ((TextView) today.itemView.findViewById(R.id.tv_patrol_child_day)).getText().toString());
        LinearLayout entries = today.itemView.findViewById(R.id.ll_patrol_child_items);
        assertEquals(6, entries.getChildCount());
        // Within the day the newest entry comes first, so row 0 holds the last note typed.
        assertEquals("第6笔", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_ramk)).getText().toString());
    }
}
