/*
 * Lists contacts in a RecyclerView next to a side index bar. Picking an index on the bar scrolls
 * the list to the first contact with that index. onCreate fills the contact list before initViews
 * sets the layout and gives that same list to the adapter, so the adapter sees the loaded entries.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.WaveSideBar;

import java.util.ArrayList;

public class RightPositionActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<Contact> contacts = new ArrayList<>();
    private WaveSideBar sideBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadContacts();
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.activity_contacts);
        recyclerView = (RecyclerView) findViewById(R.id.rv_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ContactsAdapter(contacts, R.layout.item_contacts));

        sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {

            @Override
            public void onSelectIndexItem(String index) {
                // Scans from the top, so the first match wins. For indexes A, A, B, choosing "B"
                // scrolls to position 2. An index that no contact has leaves the list where it is.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(i, 0);

                        break;
                    }
                }
            }
        });
    }

    private void loadContacts() {
        contacts.addAll(Contact.getContacts());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RightPositionActivity.class);
        context.startActivity(intent);
    }
}
