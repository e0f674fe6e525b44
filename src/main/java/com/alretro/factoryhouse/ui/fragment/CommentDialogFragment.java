/*
 * Shows a bottom sheet that lists the comments for one id and lets the user post a comment or
 * reply to one. The id passed to newInstance is read back in onCreate. onViewCreated builds the
 * adapter over the shared list field and then fetches comments; a successful fetch replaces that
 * field and hands it to the adapter. Tapping the write icon or a comment first checks the stored
 * token with the server. A result code of 1000 opens an input dialog, and closing that dialog
 * triggers another fetch; any other code goes to the NoLoginListener.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.BBSPLRVAdapter;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.PLBean;
import com.alretro.factoryhouse.model.PLList;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogFragment extends BottomSheetDialogFragment {

    /**
     * Sent as articleId when listing comments and passed on to the input dialog; it is set only in
     * onCreate, from the arguments.
     */
    private String id;
    /**
     * Starts empty so the adapter has a list before the first fetch returns; each successful fetch
     * replaces the field rather than editing it.
     */
    private List<PLBean> list = new ArrayList<>();
    /**
     * Created in onViewCreated before the first fetch, because the fetch callback calls setData on
     * it.
     */
    private BBSPLRVAdapter adapter;
    /**
     * Optional; when it is null, a token check that returns a code other than 1000 leads to
     * nothing visible.
     */
    private NoLoginListener noLoginListener;

    public void setNoLoginListener(NoLoginListener noLoginListener) {
        this.noLoginListener = noLoginListener;
    }

    /**
     * The id travels in the arguments bundle, which the framework restores on re-creation;
     * onCreate reads it back under the same "id" key.
     */
    public static CommentDialogFragment newInstance(String id) {
        CommentDialogFragment f = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomPLDialogStyle);
        Bundle args = getArguments();
        // A bundle without the key gives an empty id rather than null.
        id = args.getString("id", "");
    }

    /**
     * Returns the default display's height in pixels, which is used only to size the sheet's root
     * view.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_bbs_pl, container, false);
        // Three quarters of the display height, using integer math that divides first: 1920 px
        // gives 1920 / 4 = 480, then 480 * 3 = 1440; 1922 px also gives 1440 because the remainder
        // is dropped.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) / 4 * 3);
        mView.setLayoutParams(params);
        return mView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheet = super.onCreateDialog(savedInstanceState);
        // Touching outside closes the sheet. ADJUST_NOTHING keeps the sheet from resizing or
        // moving when the keyboard opens.
        bottomSheet.setCanceledOnTouchOutside(true);
        Window window = bottomSheet.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return bottomSheet;
    }

    /**
     * Only starts the first comment fetch for the current id.
     */
    private void initView() {
        getPL(id);
    }

    /**
     * Wires the list and the two icons before fetching, since the fetch callback needs the adapter
     * to exist.
     */
    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        RecyclerView rv = view.findViewById(R.id.rv_pl_list);
        adapter = new BBSPLRVAdapter(getContext(), this.list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the field, which each fetch replaces, so the position indexes the data the
                // adapter was last given; the hint carries the tapped comment's user name as a
                // reply prefix.
                gotoPL(id, "回复【" + list.get(position).getUserName() + "】:    ");
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        view.findViewById(R.id.iv_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty hint opens the input with no reply prefix.
                gotoPL(id, "");
            }
        });
        view.findViewById(R.id.iv_diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initView();
    }

    /**
     * Opens the input dialog with the keyboard shown at once. It refetches the list whenever that
     * dialog is dismissed, however it closes, so the sheet shows the server's current list
     * afterwards.
     */
    private void showPLR(final String id, final String hint) {
        InputDialog dialog = new InputDialog(getActivity(), id, hint);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getPL(id);
            }
        });
        dialog.show();
    }

    /**
     * On success the returned list replaces the field and is pushed to the adapter. On failure the
     * error message is toasted and the list already shown stays.
     */
    private void getPL(String articleId) {
        EasyHttp.post("bagBbsComment/list")
                .params("articleId", articleId)
                .execute(new CallBackProxy<BaseApiResult<PLList>, PLList>(new SimpleCallBack<PLList>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(PLList data) {
                        // Replacing the field keeps the item click handler indexing the same list
                        // the adapter now displays.
                        list = data.getList();
                        adapter.setData(list);
                    }
                }) {
                });
    }

    /**
     * The stored token is sent, or an empty string when none is saved. Errors from this request
     * show a toast, and nothing opens.
     */
    private void gotoPL(final String id, final String hint) {
        EasyHttp.post("app/validToken")
                .params("token", SPUtils.get("token", ""))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String o) {
                        BaseApiResult2 baseResult = GsonUtil.GsonToBean(o, BaseApiResult2.class);
                        // Only code 1000 opens the input. Any other code passes the server message
                        // to the listener, and is dropped when no listener is set.
                        if (baseResult.getCode() == 1000)
                            showPLR(id, hint);
                        else
                            if (noLoginListener!=null)noLoginListener.noLogin(baseResult.getMsg());
                    }
                });
    }

    /**
     * Implemented by the host to react when the token check fails; it receives the message the
     * server sent.
     */
    public interface NoLoginListener {
        void noLogin(String msg);
    }

}
