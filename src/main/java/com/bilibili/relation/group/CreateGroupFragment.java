/*
 * Screen that either creates a new attention group or renames an existing one, depending on
 * whether the fragment received an arguments bundle. onCreate picks the mode and reads the group
 * id, name and list position, and onCreateView pre-fills the name field when renaming. The toolbar
 * item and the keyboard Done action both go through submit, which shows a progress dialog and
 * sends the matching request. On success the activity finishes with RESULT_OK and a result Intent;
 * on failure a toast explains why and the screen stays open.
 */
package com.bilibili.relation.group;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bl.Ids;
import bl.Layouts;
import bl.Strings;

import com.bilibili.api.ApiException;
import com.bilibili.droid.InputMethodManagerHelper;
import com.bilibili.droid.ToastHelper;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.ui.BaseFragment;
import com.bilibili.lib.ui.StubSingleFragmentWithToolbarActivity;
import com.bilibili.magicasakura.widgets.TintProgressDialog;
import com.bilibili.okretro.DataCallback;
import com.bilibili.okretro.ServiceFactory;
import com.bilibili.relation.api.AttentionGroup;
import com.bilibili.relation.api.RelationService;

public class CreateGroupFragment extends BaseFragment implements TextView.OnEditorActionListener {
    private EditText nameEditText;

    /**
     * True only when there is no arguments bundle; in create mode groupId, groupName and
     * groupPosInList keep their default values.
     */
    private boolean isCreating;
    private String groupId;
    private String groupName;
    private int groupPosInList;

    private RelationService relationService;
    /**
     * Set in startRequest and dismissed by every callback; onDestroy also closes it if it is still
     * showing when the fragment goes away.
     */
    private TintProgressDialog progressDialog;

    /**
     * Passes null arguments, so a fragment opened this way is always in create mode; rename mode
     * needs a bundle with group_id, group_name and group_pos_in_list.
     */
    public static Intent createIntent(Context context) {
        return StubSingleFragmentWithToolbarActivity.createIntent(context, CreateGroupFragment.class, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Keeps the soft keyboard open so the name can be typed right away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        relationService = ServiceFactory.createService(RelationService.class);

        Bundle args = getArguments();
        if (args == null) {
            isCreating = true;
            getActivity().setTitle(Strings.attention_group_create_group);
        } else {
            getActivity().setTitle(Strings.attention_group_rename_group);
            groupId = args.getString("group_id");
            groupName = args.getString("group_name");
            groupPosInList = args.getInt("group_pos_in_list");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The only item added here; onOptionsItemSelected does not check the item, so selecting
        // any menu item submits.
        menu.add(Strings.attention_group_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(Layouts.bili_app_fragment_create_attention_group, container, false);
        nameEditText = (EditText) v.findViewById(Ids.name);

        if (!isCreating) {
            nameEditText.setText(groupName);
            // Moves the cursor after the existing name, so typing continues at the end of the old
            // name.
            nameEditText.setSelection(groupName.length());
        }

        nameEditText.setOnEditorActionListener(this);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return submit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done starts a submit, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Always returns true so the menu selection counts as handled. Empty text only shakes the
     * field and sends no request; otherwise the keyboard is hidden first.
     */
    private boolean submit() {
        String groupName = nameEditText.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            shakeView(nameEditText);
        } else {
            InputMethodManagerHelper.tryHideSoftInput(getActivity());
            startRequest(groupName);
        }
        return true;
    }

    private void startRequest(String groupName) {
        progressDialog =
                TintProgressDialog.show(getContext(), null, getString(Strings.attention_group_please_wait), true, false);
        // The mode fixed in onCreate picks the endpoint; the same typed name goes to either call.
        if (isCreating) {
            createGroup(groupName);
        } else {
            renameGroup(groupName);
        }
    }

    private void createGroup(final String groupName) {
        // The account access key is sent as the first argument of the service call.
        String userId = BiliAccount.get(getContext()).getAccessKey();
        relationService.createGroup(userId, groupName).enqueue(new DataCallback<AttentionGroup>() {
            @Override
            public boolean isCancel() {
                // Reports the callback as cancelled once the fragment is detached or activityDie()
                // is true, so results for a screen that is gone are not handled.
                return isDetached() || activityDie();
            }

            @Override
            public void onDataSuccess(@Nullable AttentionGroup newGroup) {
                progressDialog.dismiss();

                // A response with no group id still closes the dialog, but no toast is shown and
                // the screen stays open.
                if (newGroup == null || TextUtils.isEmpty(newGroup.groupId)) return;

                ToastHelper.showToastShort(getContext(), getString(Strings.attention_group_create_success));

                // Sets the name typed here on the returned group before it goes back to the caller
                // under "attention_new_group".
                newGroup.groupName = groupName;
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("attention_new_group", newGroup);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable t) {
                progressDialog.dismiss();

                String msg = getString(Strings.attention_group_create_failure);
                // Only an ApiException with a non-empty message replaces the default text; any
                // other throwable, or an empty message, shows the generic failure string.
                if (t instanceof ApiException) {
                    String errorMsg = t.getMessage();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        msg = errorMsg;
                    }
                }
                ToastHelper.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            }
        });
    }

    private void renameGroup(final String groupName) {
        String userId = BiliAccount.get(getContext()).getAccessKey();
        relationService.renameGroup(userId, groupId, groupName).enqueue(new DataCallback<Void>() {
            @Override
            public boolean isCancel() {
                return isDetached() || activityDie();
            }

            @Override
            public void onDataSuccess(@Nullable Void check) {
                progressDialog.dismiss();

                ToastHelper.showToastShort(getContext(), getString(Strings.attention_group_rename_success));

                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    // Sends back the list position and the new name so the caller can update that
                    // entry; the group id is not included.
                    intent.putExtra("group_pos_in_list", groupPosInList);
                    intent.putExtra("group_name", groupName);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable t) {
                progressDialog.dismiss();

                String msg = getString(Strings.attention_group_rename_failure);
                if (t instanceof ApiException) {
                    String errorMsg = t.getMessage();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        msg = errorMsg;
                    }
                }
                ToastHelper.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            }
        });
    }

    private void shakeView(View view) {
        // translationX swings ±25, then ±15, then ±6 and ends at 0, so the shake dies down and the
        // field returns to where it was.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                new float[]{0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f});
        // All ten keyframes play out over 500 ms.
        animator.setDuration(500).setInterpolator(new FastOutLinearInInterpolator());
        animator.start();
    }
}
