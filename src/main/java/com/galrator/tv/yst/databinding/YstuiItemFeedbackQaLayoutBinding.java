/*
 * Binds the feedback Q&A item layout: a FrameLayout root holding an image, a bottom-right image
 * view, an answer text and a question text. inflate builds the tree and calls bind, which resolves
 * the four children by id in a fixed order and returns a binding only when all are found,
 * otherwise throwing with the name of the first one absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class YstuiItemFeedbackQaLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView feedbackImage;

  @NonNull
  public final AppCompatImageView feedbackRightBottomText;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  private YstuiItemFeedbackQaLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView feedbackImage,
      @NonNull AppCompatImageView feedbackRightBottomText, @NonNull AppCompatTextView tvAnswer,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.feedbackImage = feedbackImage;
    this.feedbackRightBottomText = feedbackRightBottomText;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiItemFeedbackQaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiItemFeedbackQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout parameters; attaching is left to the branch
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ystui_item_feedback_qa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiItemFeedbackQaLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order is feedback_image, feedback_right_bottom_text, tvAnswer, tvQuestion; for example
      // with only tvAnswer absent, the first two succeed and the third breaks out with id equal to
      // R.id.tvAnswer.
      id = R.id.feedback_image;
      BiliImageView feedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      id = R.id.feedback_right_bottom_text;
      AppCompatImageView feedbackRightBottomText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRightBottomText == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // All four views were found; the cast requires a FrameLayout root and throws
      // ClassCastException otherwise.
      return new YstuiItemFeedbackQaLayoutBinding((FrameLayout) rootView, feedbackImage,
          feedbackRightBottomText, tvAnswer, tvQuestion);
    }
    // id names the lookup that failed, and getResourceName turns it into the readable name placed
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
