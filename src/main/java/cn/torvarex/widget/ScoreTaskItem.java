/*
 * Fills a points-task row from a KPScoreTask, showing its name and a "+ score" label, and for type
 * 1 tasks a line about the daily cap. setData decides whether the score area can be clicked. A
 * type 1 task stays enabled while the itemscore values of its records sum below maxscore; a type 2
 * task stays enabled only while it has no records. setStatus switches the icon, text colour and
 * enabled state, and attaches a click handler only when enabling. Types other than 1 and 2 leave
 * the score area as inflated, or as an earlier setData left it.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPScoreTask;

public class ScoreTaskItem extends RelativeLayout {

	private TextView nameText;
	private TextView descText;
	private TextView scoreText;

	private ImageView scoreImage;
	private RelativeLayout scoreLayout;
	KPScoreTask task;

	public ScoreTaskItem(Context context) {
		super(context);
		initViews();
	}

	public ScoreTaskItem(Context context, AttributeSet set) {
		super(context, set);
		initViews();
	}

	public ScoreTaskItem(Context context, AttributeSet set, int flag) {
		super(context, set, flag);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		if (inflater != null) {
			inflater.inflate(R.layout.score_task_item_layout, this);
		}

		nameText = (TextView) this.findViewById(R.id.item_name_text);
		descText = (TextView) this.findViewById(R.id.item_desc_text);
		scoreText = (TextView) this.findViewById(R.id.item_score_right_text);
		scoreImage = (ImageView) this.findViewById(R.id.item_score_right_img);
		scoreLayout = (RelativeLayout) this.findViewById(R.id.item_score_right_rl);
	}

	private void setStatus(boolean status) {
		if (status) {
			scoreLayout.setEnabled(true);
			scoreLayout.setOnClickListener(new ScoreTaskClickListener(this));
			scoreImage.setImageResource(R.drawable.icon_score_gold_enable);
			scoreText.setTextColor(getContext().getResources().getColor(R.color.text_color_aux));
		} else {
			// A disabled view performs no clicks, so a listener from an earlier enable stays
			// attached but does not fire.
			scoreLayout.setEnabled(false);
			scoreImage.setImageResource(R.drawable.icon_score_gold_unable);
			scoreText.setTextColor(Color.parseColor("#dadce0"));
		}
	}

	public void setData(KPScoreTask task) {
		this.task = task;
		nameText.setText(task.name);
		scoreText.setText("+ " + task.score);

		if (this.task.type == 1) {// 每日有积分上限
			// This compares a single award with the daily cap, not the running total.
			descText.setVisibility(task.score < task.maxscore ? View.VISIBLE : View.GONE);
			// Records of 10 and 20 with maxscore 50 sum to 30 and stay enabled; 20 and 30 reach 50
			// and disable. With no records the total stays 0 and the text shows "已+0分".
			int total = 0;
			if (task.records != null && task.records.size() > 0) {
				for (int i = 0; i < task.records.size(); i++) {
					total += task.records.get(i).itemscore;
				}
				setStatus(total < task.maxscore);
			} else {
				setStatus(true);
			}

			descText.setText(String.format("每天最高+%d分 (已+%d分)", task.maxscore, total));
		} else if (this.task.type == 2) {// 有记录后不可再领取
			if (task.records != null && task.records.size() > 0) {
				setStatus(false);
			} else {
				setStatus(true);
			}
		}
	}
}
