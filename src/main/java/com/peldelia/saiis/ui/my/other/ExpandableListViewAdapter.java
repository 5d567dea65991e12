/*
 * Supplies question and answer pairs to an ExpandableListView. Each group row shows a question
 * title with an expand indicator, and each group has exactly one child row, which shows the answer
 * text. The constructor fills the data with ten identical sample entries, and nothing changes it
 * afterwards. Group and child views reuse convertView and keep their looked-up widgets in a
 * ViewChild stored as the view's tag; the mViewChild field only holds the holder of the view
 * currently being built.
 */
package com.peldelia.saiis.ui.my.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldelia.saiis.R;

import java.util.ArrayList;
import java.util.List;

/**
 *常见问题参考代码
 */

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Group positions index this list directly, and getGroupCount returns its size, so every
     * groupPosition the list asks for lies within range.
     */
    List<Question> datas = new ArrayList<>();
    ViewChild mViewChild; // 自定义视图组件
    LayoutInflater mInflater;
    Context context;

    public ExpandableListViewAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        this.context = context;
        // Ten copies of one entry; ids are positions, so the duplicates still get distinct group
        // ids 0 to 9.
        for (int i = 0; i < 10; i++) {
            datas.add(new Question("如何连接WIFI","1.将音箱连上电源，点开配置页面来【发现】音箱。会在手机上显示音响的型号，然后点击【继续】。\n2.设置WIFI密码：下一步就是选择你的WIFI，然后输入你的WIFI密码。再点击【记住密码】，不然的话下次又要重新配置了。输入完毕后点击【继续】。\n3.这时手机显示音箱正在配置中，等待1-2分钟后就会设置完成。再点击继续就可以使用了。"));
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has one child; see getChildrenCount.
        return datas.get(groupPosition).getContent();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, this is 0 for every child; it only has to be unique within its
        // group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // 二级列表视图
        if (convertView == null) {
            // A child holder fills only tvContent, while the group path reads textView and
            // imageView, so a child view cannot serve as a group convertView.
            mViewChild = new ViewChild();
            // 获取二级视图
            convertView = mInflater.inflate(R.layout.child_layout, null);
            mViewChild.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_content);
            // The holder travels with the view as its tag, so a reused view skips the findViewById
            // lookups.
            convertView.setTag(mViewChild);
        } else {
            mViewChild = (ViewChild) convertView.getTag();
        }
        mViewChild.tvContent.setText(getChild(groupPosition, childPosition)
                .toString());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One answer per question, so every group expands into exactly one child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition).getTitle();
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 初始化视图组件
            mViewChild = new ViewChild();
            convertView = mInflater.inflate(R.layout.group_layout, null);
            mViewChild.textView = (TextView) convertView
                    .findViewById(R.id.tv_question_title);
            mViewChild.imageView = (ImageView) convertView.findViewById(R.id.iv_select_ck);
            convertView.setTag(mViewChild);
        } else {
            mViewChild = (ViewChild) convertView.getTag();
        }

        // The indicator is set on every call because a reused view may come from a group in the
        // other state; for example, collapsing group 2 rebinds it with isExpanded false, which
        // gives the unchecked drawable.
        if (isExpanded) {
            mViewChild.imageView.setImageResource(R.drawable.ck_red_checked);
        }else{
            mViewChild.imageView.setImageResource(R.drawable.ck_red_unchecked);
        }
        mViewChild.textView.setText(getGroup(groupPosition).toString());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves and the list never changes, so each id stays tied to
        // the same item.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds one question's title and answer; as an inner class, each instance also keeps a
     * reference to the adapter.
     */
    class Question {
        String title;
        String content;

        public Question(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Group rows and child rows both use this holder: group rows fill textView and imageView,
     * child rows fill tvContent.
     */
    static class ViewChild {
        TextView textView;
        TextView tvContent;
        ImageView imageView;
    }
}
