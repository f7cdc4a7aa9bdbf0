/*
 * Connects MessagePushActivity's layout to its fields and click handler, and can undo that link
 * later. bind takes ten views by id in turn, stores each one in the matching field of the target
 * and in an InnerUnbinder, and gives each a debouncing listener that passes clicks to
 * target.onClick. The returned unbinder later clears each listener and nulls each field. It can be
 * used once: after its first unbind it drops its target, and a second call throws
 * IllegalStateException.
 */
package com.vellavex.sangna.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellavex.sangna.R;

public class MessagePushActivity$$ViewBinder<T extends MessagePushActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view can be recorded on it as soon as that
    // view is bound.
    MessagePushActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no view with this id; the description string names
    // the field and method, so the error message shows which binding broke.
    view = finder.findRequiredView(source, R.id.mc_phone, "field 'mcPhone' and method 'onClick'");
    target.mcPhone = finder.castView(view, R.id.mc_phone, "field 'mcPhone'");
    unbinder.mcPhoneView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has settled, so a quick double tap reaches onClick once rather than toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view forwards to the same onClick, which picks its action by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_sms, "field 'mcSms' and method 'onClick'");
    target.mcSms = finder.castView(view, R.id.mc_sms, "field 'mcSms'");
    unbinder.mcSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_qq, "field 'mcQq' and method 'onClick'");
    target.mcQq = finder.castView(view, R.id.mc_qq, "field 'mcQq'");
    unbinder.mcQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_weixin, "field 'mcWeixin' and method 'onClick'");
    target.mcWeixin = finder.castView(view, R.id.mc_weixin, "field 'mcWeixin'");
    unbinder.mcWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_whatsapp, "field 'mcWhatsapp' and method 'onClick'");
    target.mcWhatsapp = finder.castView(view, R.id.mc_whatsapp, "field 'mcWhatsapp'");
    unbinder.mcWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_facebook, "field 'mcFacebook' and method 'onClick'");
    target.mcFacebook = finder.castView(view, R.id.mc_facebook, "field 'mcFacebook'");
    unbinder.mcFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_twitter, "field 'mcTwitter' and method 'onClick'");
    target.mcTwitter = finder.castView(view, R.id.mc_twitter, "field 'mcTwitter'");
    unbinder.mcTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_instagram, "field 'mcInstagram' and method 'onClick'");
    target.mcInstagram = finder.castView(view, R.id.mc_instagram, "field 'mcInstagram'");
    unbinder.mcInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ends in an underscore while the field is mcGoogle; both spellings must stay in step
    // with the layout and the activity.
    view = finder.findRequiredView(source, R.id.mc_google_, "field 'mcGoogle' and method 'onClick'");
    target.mcGoogle = finder.castView(view, R.id.mc_google_, "field 'mcGoogle'");
    unbinder.mcGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The settings button is bound the same way as the nine toggles and shares their handler.
    view = finder.findRequiredView(source, R.id.bt_setting, "field 'btSetting' and method 'onClick'");
    target.btSetting = finder.castView(view, R.id.bt_setting, "field 'btSetting'");
    unbinder.btSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound views so their listeners can be removed later without reading them back from
   * the target's fields.
   */
  protected static class InnerUnbinder<T extends MessagePushActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private T target;

    View mcPhoneView;

    View mcSmsView;

    View mcQqView;

    View mcWeixinView;

    View mcWhatsappView;

    View mcFacebookView;

    View mcTwitterView;

    View mcInstagramView;

    View mcGoogleView;

    View btSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops a second unbind from touching views and fields that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-view work finishes, so a subclass override still sees the
      // target.
      target = null;
    }

    /**
     * Undoes bind view by view, in the order bind used: remove the click listener, then null the
     * field, so the activity no longer holds the views or gets their clicks.
     */
    protected void unbind(T target) {
      mcPhoneView.setOnClickListener(null);
      target.mcPhone = null;
      mcSmsView.setOnClickListener(null);
      target.mcSms = null;
      mcQqView.setOnClickListener(null);
      target.mcQq = null;
      mcWeixinView.setOnClickListener(null);
      target.mcWeixin = null;
      mcWhatsappView.setOnClickListener(null);
      target.mcWhatsapp = null;
      mcFacebookView.setOnClickListener(null);
      target.mcFacebook = null;
      mcTwitterView.setOnClickListener(null);
      target.mcTwitter = null;
      mcInstagramView.setOnClickListener(null);
      target.mcInstagram = null;
      mcGoogleView.setOnClickListener(null);
      target.mcGoogle = null;
      btSettingView.setOnClickListener(null);
      target.btSetting = null;
    }
  }
}
