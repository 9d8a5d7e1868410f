/*
 * Binds leaderboard entries into rows through data binding. Each row's generated binding is
 * created once in its holder and then handed the entry for the current position. onBindViewHolder
 * sets the entry's rank from its list position before binding, so the list has to be in rank order
 * already.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.databinding.LayoutLeaderboardElementBinding;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.Leaderboardlist;

import java.util.List;

public class LeaderBoardRecyclerViewAdapter extends RecyclerView.Adapter<LeaderBoardRecyclerViewAdapter.LeaderBoardRecyclerViewDataHolder> {

    private List<Leaderboardlist> leaderboardlists;

    public LeaderBoardRecyclerViewAdapter(List<Leaderboardlist> leaderboardlists) {
        this.leaderboardlists = leaderboardlists;
    }

    @Override
    public LeaderBoardRecyclerViewDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_leaderboard_element,parent,false);

        return new LeaderBoardRecyclerViewDataHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaderBoardRecyclerViewDataHolder holder, int position) {
        Leaderboardlist leaderboardlist  = leaderboardlists.get(position);
        // Rank is 1-based: the entry at position 0 gets rank 1 and the entry at position 4 gets
        // rank 5. The rank is written onto the shared entry object, so it stays there after
        // binding.
        leaderboardlist.setRank(position+1);
        holder.bind(leaderboardlist);
    }

    @Override
    public int getItemCount() {
        return leaderboardlists.size();
    }

    class LeaderBoardRecyclerViewDataHolder extends RecyclerView.ViewHolder{

        private LayoutLeaderboardElementBinding binding;

        public LeaderBoardRecyclerViewDataHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the binding generated for layout_leaderboard_element
            // to the view that was already inflated.
            binding=DataBindingUtil.bind(itemView);

        }

        public void bind(Leaderboardlist leaderboardlist){
            binding.setLeaderboardlist(leaderboardlist);
        }
    }

}
