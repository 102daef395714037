/*
 * A list row for one KPNews, inflated from list_news_item into itself. setNews clears and refills
 * the segment container, then sets the title, source, summary, agree state, agree and comment
 * counts, relative time and image. It also attaches click listeners for agreeing, opening comments
 * and viewing the picture. formatContent normalizes each content segment's punctuation and spacing
 * before it is shown.
 */
package cn.torvarex.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPNews;
import cn.torvarex.util.TimeFormatter;
import cn.torvarex.widget.AlignTextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NewsItemView extends LinearLayout {
	private DisplayImageOptions imageOptions;
	private ImageView imageView;
	private TextView titleView;
	private TextView sourceView;
	private TextView timeView;
	private TextView contentView;
	private RelativeLayout agreeLayout;
	private LinearLayout commentLayout;
	private TextView commentCountView;
	private TextView agreeCountView;
	private ImageView agreeTipView;

	private KPNews news;
	private LinearLayout contentContainer;
	private ImageView badgeView;
	private Animation agreeAnimation;

	public NewsItemView(Context context) {
		super(context);
		initView();
	}

	public NewsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NewsItemView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		initView();
	}

	/**
	 * 将全角标点替换为半角并补空格，去掉『』
	 */
	public static String formatContent(String content)
			throws PatternSyntaxException {
		// Bracket and punctuation replacements add a space, so "【A】好，B" becomes "[ A] 好， B". A
		// null content throws, because content is dereferenced directly.
		String result = content.replaceAll("【", "[ ").replaceAll("】", "] ")
				.replaceAll("！", "! ").replace("，", "， ").replace("。", "。 ")
				.replace("、", "、 ").replace("?", "? ").replace("（", " (")
				.replace("）", ") ");
		// The 『』 corner brackets are removed. trim then drops the space added after final
		// punctuation, so "好！" becomes "好! " and then "好!".
		result = Pattern.compile("[『』]").matcher(result).replaceAll("");
		return result.trim();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.list_news_item, this);
		}
		badgeView = (ImageView) findViewById(R.id.get_badge_view);
		contentContainer = (LinearLayout) findViewById(R.id.news_content_container);
		agreeLayout = (RelativeLayout) findViewById(R.id.news_item_agree_linear);
		commentLayout = (LinearLayout) findViewById(R.id.news_item_comment_linear);
		commentCountView = (TextView) findViewById(R.id.news_item_comment_count_tv);
		agreeCountView = (TextView) findViewById(R.id.news_item_agree_count_tv);
		agreeTipView = (ImageView) findViewById(R.id.news_item_agree_tip);
		titleView = (TextView) findViewById(R.id.news_items_title);
		sourceView = (TextView) findViewById(R.id.news_items_src);
		timeView = (TextView) findViewById(R.id.news_items_time);
		contentView = (TextView) findViewById(R.id.news_items_content);
		imageView = (ImageView) findViewById(R.id.news_items_img);

		agreeAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.plus_agree_anim);

		titleView.getPaint().setFakeBoldText(true);
		// Each row builds its own options: memory and disk caching, EXIF orientation, EXACTLY
		// scaling and RGB_565.
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true).build();
		}

	}

	private View createSegmentView(String content) {
		View view = LayoutInflater.from(getContext())
				.inflate(R.layout.frag_news_content_segment, null, false);
		AlignTextView contentView = (AlignTextView) view
				.findViewById(R.id.news_content_segment_tv);
		contentView.setTextColor(getResources().getColor(R.color.black));
		contentView.setLineSpacing(70, 0);
		contentView.setAlpha(0.8f);
		contentView.setText(formatContent(content));
		return view;
	}

	public void setNews(KPNews news) {
		// The container is cleared before the null check, so a recycled row never stacks old
		// segments; a null news leaves it empty.
		contentContainer.removeAllViews();
		if (news != null) {
			this.news = news;
			// Concatenating with "" turns a null topic or origin into the text "null".
			titleView.setText(news.topic + "");
			sourceView.setText(news.origin + "");
			String[] segments = news.getContentSegment();
			for (int i = 0; i < segments.length; i++) {
				contentContainer.addView(createSegmentView(segments[i]),
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			}

			contentView.setText(news.summary + "");

			// A liked item hides the badge and uses the selected colour and icon; an unliked item
			// shows the badge and the selector drawables.
			if (news.isUp) {
				badgeView.setVisibility(View.GONE);
				agreeCountView.setTextColor(getResources().getColor(
						R.color.news_list_item_text_color_select));
				agreeTipView
						.setBackgroundResource(R.drawable.icon_news_origin_agree);

			} else {
				badgeView.setVisibility(View.VISIBLE);
				agreeCountView.setTextColor(getResources().getColor(
						R.drawable.news_text_selector));
				agreeTipView
						.setBackgroundResource(R.drawable.news_agree_selsector);
			}

			// A zero or negative count shows an empty agree label and the word "评论" for comments.
			if (news.upcount > 0) {
				agreeCountView.setText(news.upcount + "");
			} else {
				agreeCountView.setText("");
			}

			if (news.commentcount > 0) {
				commentCountView.setText(news.commentcount + "");
			} else {
				commentCountView.setText("评论");
			}
			try {
				SimpleDateFormat spf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				// createtime must match yyyy-MM-dd HH:mm:ss. If parsing fails, the row keeps its
				// previous time text, which on a recycled row belongs to another item.
				Date date = spf.parse(news.createtime);
				String timeInfo = TimeFormatter.formatTimeAgo(date);

				timeView.setText(timeInfo + "");
			} catch (Exception e) {
			}

			// A row without a picture hides the image view, so recycled rows do not keep an old
			// picture.
			if (TextUtils.isEmpty(news.pic)) {
				this.imageView.setVisibility(View.GONE);
			} else {
				this.imageView.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(news.pic, imageView,
						imageOptions);
			}
		}

		// The listeners receive the news argument, and they are attached even when that argument
		// is null.
		agreeLayout.setOnClickListener(new NewsItemOpenListener(this, news));

		commentLayout.setOnClickListener(new NewsItemOpenUrlListener(this,
				news));
		imageView.setOnClickListener(new NewsItemPicListener(this, news));
	}

}
