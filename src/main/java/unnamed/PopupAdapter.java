/*
 * List adapter that shows one row per preset, filling a TextView with the preset's name. getView
 * inflates a row only when no recycled view is offered and caches its TextView in the view's tag,
 * so recycled rows skip findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.R;

import java.util.List;

public class PopupAdapter extends BaseAdapter {
    private List<PresetItem> presets;
    private Context context;
    private LayoutInflater inflater;
    public PopupAdapter(Context context, List<PresetItem> presets) {
        this.context = context;
        this.presets = presets;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return presets.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, and getItemId returns 0, for every position, so callers cannot get entries
        // or distinct ids from the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView nameText = null;
        if (convertView==null){
            convertView=inflater.inflate(R.style.Base_ThemeOverlay_AppCompat_Dialog,null);
            nameText=(TextView) convertView.findViewById(com.music.bass.equalizer.volume.booster.pro.R.id.preset_name);
            convertView.setTag(nameText);
        }else {
            nameText= (TextView) convertView.getTag();

        }

        // Each list entry must be an EqualizerInfo or the cast throws.
        EqualizerInfo info = (EqualizerInfo) presets.get(position);
        nameText.setText(info.getPresetName());
        return convertView;
    }

}
