/*
 * Shows the user's saved dhikrs in a multi-select list and lets them add, edit, delete or open
 * one. The database comes from setDatabase or, failing that, from DhikrDatabase.getInstance.
 * onActivityCreated then loads rows through myDhikrDao and wires the list and buttons. deleteList
 * holds selected list positions, which index into myListItems. Every later reload (after a save, a
 * delete or the page becoming visible) clears it first and rebuilds the adapter, so positions and
 * rows stay in step. Tapping a row with nothing selected passes its zikirId to the host
 * MainActivity through ISelectZikirHandler, and a successful edit also calls onRefresh on it.
 */
package com.dordavia.zikirmatik.zikirmatik.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.dal.DhikrDatabase;
import com.dordavia.dal.dao.ZikirDao;
import com.dordavia.dal.entities.Zikir;
import com.dordavia.zikirmatik.zikirmatik.ISelectZikirHandler;
import com.dordavia.zikirmatik.zikirmatik.MainActivity;
import com.dordavia.zikirmatik.zikirmatik.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyDhikrsFragment extends Fragment {
    /**
     * Set by setDatabase before onActivityCreated, or obtained from DhikrDatabase.getInstance;
     * each null check in this class falls back to that call.
     */
    DhikrDatabase database;
    /**
     * Stored in onAttach and null until then, which setUserVisibleHint uses to skip reloading
     * before the fragment is attached.
     */
    Context mContext;
    ListView lv;
    private ZikirAdapter zikirAdapter;
    private Button btnEdit;
    private View btnDelete;
    private View btnNewDhikr;
    /**
     * Rows currently bound to the adapter; positions in deleteList are indexes into this list, so
     * it is always replaced together with the adapter.
     */
    private ArrayList<Zikir> myListItems;
    /**
     * List positions the user has marked. It is created in fillDhikrs, so setEditDeleteButtons
     * expects fillDhikrs to have run. Edit works on its first entry and Delete on all of them.
     */
    private ArrayList<Integer> deleteList;
    /**
     * Host activity cast to MainActivity by setSelectZikirHandler; looked up again wherever it is
     * still null.
     */
    private ISelectZikirHandler selectZikirHandler;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    /**
     * Lets the host supply a database before the view is built; when never called,
     * onActivityCreated obtains one itself.
     */
    public void setDatabase(DhikrDatabase database) {
        this.database = database;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views here; data and listeners are attached in onActivityCreated, once the
        // activity and database are available.
        View view = inflater.inflate(R.layout.mydhikrs_list, container, false);
        this.lv = view.findViewById(R.id.lstMyDhikrs);
        this.btnDelete = view.findViewById(R.id.btnDelete);
        this.btnEdit = view.findViewById(R.id.btnEdit);
        this.btnNewDhikr = view.findViewById(R.id.btnNewDhikr);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);

        // Order matters: the database must exist before fillDhikrs queries it, and fillDhikrs must
        // create deleteList and myListItems before the button listeners can use them.
        if (database == null) {
            database = DhikrDatabase.getInstance(mContext);
        }

        setSelectZikirHandler();
        fillDhikrs();

        this.btnNewDhikr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the DAO the dialog saves through; the dialog reloads the list itself
                // after saving.
                newDhikrDialog(database.myDhikrDao());
            }
        });

        this.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDhikrDialog(database.myDhikrDao());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skipped before onAttach, since the database lookup needs a context; the first load
            // then happens in onActivityCreated instead.
            if (mContext != null) {
                if (database == null) {
                    database = DhikrDatabase.getInstance(mContext);
                }

                // Clearing the selection before swapping the list keeps stale positions from
                // pointing at different rows.
                setEditDeleteButtons();

                myListItems = (ArrayList<Zikir>) database.myDhikrDao().getAll();

                zikirAdapter = new ZikirAdapter(getActivity(), 0, myListItems);
                lv.setAdapter(zikirAdapter);
            }
        }
    }

    /**
     * Returns to the no-selection state: empty deleteList with Edit and Delete disabled. Every
     * reload calls this first.
     */
    private void setEditDeleteButtons() {
        this.deleteList.clear();
        this.btnEdit.setEnabled(false);
        this.btnDelete.setEnabled(false);
    }

    public void setSelectZikirHandler() {
        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // must live in MainActivity.
        this.selectZikirHandler = (MainActivity) getActivity();
    }

    private void fillDhikrs() {
        // Initial load, which also creates deleteList and installs the list and Delete listeners.
        myListItems = (ArrayList<Zikir>) database.myDhikrDao().getAll();

        zikirAdapter = new ZikirAdapter(getActivity(), 0, myListItems);
        lv.setAdapter(zikirAdapter);
        // Multiple-choice mode lets setItemChecked mark several rows; the background drawable swap
        // gives the visible highlight.
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        deleteList = new ArrayList<>();

        // A long press toggles a row in or out of the selection and is how selection starts.
        // Example: long-pressing positions 2 then 5 gives deleteList [2, 5], with Delete enabled
        // and Edit disabled because Edit needs exactly one row.
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (!deleteList.contains(position)) {
                    lv.setItemChecked(position, true);
                    view.setBackgroundResource(R.drawable.rectangle_transparent_black);
                    deleteList.add(position);

                    //enable delete button
                    btnDelete.setEnabled(true);

                    if (deleteList.size() == 1) {
                        btnEdit.setEnabled(true);
                    } else {
                        btnEdit.setEnabled(false);
                    }
                } else {
                    lv.setItemChecked(position, false);
                    view.setBackgroundResource(R.drawable.rectangle_transparent_listitem);
                    // Integer.valueOf makes this remove the matching value rather than the element
                    // at index position.
                    deleteList.remove(Integer.valueOf(position));

                    // Both buttons are disabled once the last selected row is released.
                    if (deleteList.size() <= 0) {
                        btnDelete.setEnabled(false);
                        btnEdit.setEnabled(false);
                    }
                }

                // Returning true consumes the long press so it is not also handled as a plain
                // click.
                return true;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                if (view != adapterView.findViewById(R.id.btnDetails)) {
                    // While anything is selected, a tap toggles selection like a long press; with
                    // nothing selected the tap opens the dhikr instead.
                    if (deleteList.size() > 0) {
                        if (!deleteList.contains(position)) {
                            lv.setItemChecked(position, true);
                            view.setBackgroundResource(R.drawable.rectangle_transparent_black);
                            deleteList.add(position);
                        } else {
                            lv.setItemChecked(position, false);
                            view.setBackgroundResource(R.drawable.rectangle_transparent_listitem);
                            deleteList.remove(Integer.valueOf(position));

                            if (deleteList.size() <= 0) {
                                btnDelete.setEnabled(false);
                            }
                        }

                        // Recomputed after either toggle, so Edit is enabled exactly when one row
                        // is selected; going from [2, 5] to [5] re-enables it.
                        if (deleteList.size() == 1) {
                            btnEdit.setEnabled(true);
                        } else {
                            btnEdit.setEnabled(false);
                        }
                    } else {
                        if (selectZikirHandler == null) {
                            setSelectZikirHandler();
                        }
                        // Hands the tapped row's zikirId to the host activity.
                        selectZikirHandler.onZikirSelected(myListItems.get(position).zikirId);
                    }
                } else {
                    // Shows the save dialog layout with empty fields; both listeners do nothing,
                    // so either button simply closes it through the default AlertDialog dismiss.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View alertView = getLayoutInflater().inflate(R.layout.save_dialog, null);

                    final AlertDialog saveDialog = builder.setCancelable(false)
                            .setView(alertView)
                            .setPositiveButton(R.string.Save,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setNegativeButton(R.string.Cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).create();

                    saveDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                    saveDialog.show();
                }
            }
        });

        // Builds a confirmation listing each selected title. With two rows selected the message is
        // the heading line, both titles separated by blank lines, then the confirmation text.
        this.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();

                // Nothing happens when no row is selected.
                if (deleteList.size() > 0) {
                    sb.append(getString(R.string.ZikirBelowToBeDeleted) + "\n\n");

                    for (int deleteListItem : deleteList) {
                        sb.append(myListItems.get(deleteListItem).title);
                        sb.append("\n\n");
                    }

                    sb.append(getString(R.string.DeleteConfirmationMessage));

                    final AlertDialog deleteAlert = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.DeleteQuestion)
                            .setMessage(sb.toString())
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Deletes by zikirId read from myListItems before the reload,
                                    // so positions still match the rows the user saw.
                                    for (int deleteListItem : deleteList) {
                                        database.myDhikrDao().deleteById(myListItems.get(deleteListItem).zikirId);
                                    }

                                    // Then clears the selection and reloads, since the old
                                    // positions no longer fit the shortened list.
                                    setEditDeleteButtons();
                                    myListItems = (ArrayList<Zikir>) database.myDhikrDao().getAll();

                                    zikirAdapter = new ZikirAdapter(getActivity(), 0, myListItems);
                                    lv.setAdapter(zikirAdapter);
                                }
                            })
                            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).create();

                    deleteAlert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                    deleteAlert.show();
                }
            }
        });
    }

    /**
     * Edits the single selected dhikr. Edit is enabled only while deleteList holds exactly one
     * position, so get(0) is that row.
     */
    private void editDhikrDialog(ZikirDao zikirDao) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View alertView = getLayoutInflater().inflate(R.layout.save_dialog, null);

        // Rereads the row by id so the dialog shows current database values rather than the copy
        // held in myListItems.
        Zikir zikir = database.myDhikrDao().getById(myListItems.get(deleteList.get(0)).zikirId);
        // Kept to check that the new total does not fall below progress already counted.
        int currentCountValue = zikir.currentCount;
        final int zikirId = zikir.zikirId;

        final TextView zikirTitleView = alertView.findViewById(R.id.zikirTitle);
        final TextView totalCountView = alertView.findViewById(R.id.totalCountView);
        final TextView zikirDetails = alertView.findViewById(R.id.txtDetails);

        zikirTitleView.setText(zikir.title.toString());
        totalCountView.setText(String.valueOf(zikir.totalCount));

        // Details are prefilled only when present; otherwise the field keeps the layout's default.
        if (zikir.zikirDetails != null && zikir.zikirDetails != "") {
            zikirDetails.setText(zikir.zikirDetails);
        }

        final AlertDialog saveDialog = builder.setCancelable(false)
                .setView(alertView)
                .setPositiveButton(R.string.Save,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNegativeButton(R.string.Cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create();
        saveDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        saveDialog.show();

        // The button exists only after show(). Replacing its listener stops the automatic dismiss,
        // so the dialog stays open on invalid input until dismiss is called on success.
        saveDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean validationFailed = false;
                        boolean titleIsEmpty = zikirTitleView.getText().toString().trim().equals("");
                        boolean totalCountIsEmpty = totalCountView.getText().toString().trim().equals("");

                        // Both checks run before deciding, so both fields can show their error at
                        // once.
                        if (titleIsEmpty) {
                            zikirTitleView.setError(getString(R.string.TitleRequiredMessage));
                            validationFailed = true;
                        }

                        if (totalCountIsEmpty) {
                            totalCountView.setError(getString(R.string.TotalZikirRequiredMessage));
                            validationFailed = true;
                        }

                        if (!validationFailed) {
                            Integer totalCountValue = DhikrMainFragment.parseTotalCount(totalCountView);
                            // When parseTotalCount yields null the click ends with the dialog
                            // still open.
                            if (totalCountValue == null) {
                                return;
                            }

                            // Example: with 40 already counted, a new total of 33 shows the
                            // warning and saves nothing, while a total of 40 or more is saved.
                            if (currentCountValue > totalCountValue) {
                                AlertDialog numberExceeded = new AlertDialog.Builder(getActivity())
                                        .setMessage(R.string.TotalZikirBiggerThanCurrentMessage)
                                        .setIcon(android.R.drawable.stat_sys_warning)
                                        .setNegativeButton(R.string.Okay, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();

                                numberExceeded.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                                numberExceeded.show();
                            } else {
                                // Writes total, title and details for this id; currentCount is not
                                // among the values passed.
                                zikirDao.updateZikirById(totalCountValue,
                                        zikirTitleView.getText().toString(),
                                        zikirDetails.getText().toString(),
                                        zikirId);

                                saveDialog.dismiss();

                                if (database == null) {
                                    database = DhikrDatabase.getInstance(getActivity());
                                }

                                setEditDeleteButtons();

                                if (selectZikirHandler == null) {
                                    setSelectZikirHandler();
                                }

                                // Passes the edited id to the host's onRefresh after the database
                                // write.
                                selectZikirHandler.onRefresh(zikirId);

                                myListItems = (ArrayList<Zikir>) database.myDhikrDao().getAll();

                                zikirAdapter = new ZikirAdapter(getActivity(), 0, myListItems);
                                lv.setAdapter(zikirAdapter);
                            }
                        }
                    }
                });
    }

    /**
     * Creates a dhikr from an empty save dialog, validating the same way as editing; the return
     * value is always true.
     */
    private boolean newDhikrDialog(ZikirDao zikirDao) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View alertView = getLayoutInflater().inflate(R.layout.save_dialog, null);

        final AlertDialog saveDialog = builder.setCancelable(false)
                .setView(alertView)
                .setPositiveButton(R.string.Save,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNegativeButton(R.string.Cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create();
        saveDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        saveDialog.show();

        saveDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields are read from the dialog view at click time, so the current input
                        // is used.
                        final TextView zikirTitleView = alertView.findViewById(R.id.zikirTitle);
                        final TextView totalCountView = alertView.findViewById(R.id.totalCountView);
                        final TextView zikirDetails = alertView.findViewById(R.id.txtDetails);

                        boolean validationFailed = false;
                        boolean titleIsEmpty = zikirTitleView.getText().toString().trim().equals("");
                        boolean totalCountIsEmpty = totalCountView.getText().toString().trim().equals("");

                        if (titleIsEmpty) {
                            zikirTitleView.setError(getString(R.string.TitleRequiredMessage));
                            validationFailed = true;
                        }

                        if (totalCountIsEmpty) {
                            totalCountView.setError(getString(R.string.TotalZikirRequiredMessage));
                            validationFailed = true;
                        }

                        if (!validationFailed) {
                            Integer totalCountValue = DhikrMainFragment.parseTotalCount(totalCountView);
                            if (totalCountValue == null) {
                                return;
                            }
                            // Stores the creation time as yyyy-MM-dd HH:mm:ss, the first format
                            // ZikirAdapter tries when parsing it for display.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            Zikir newZikir = new Zikir();
                            newZikir.title = zikirTitleView.getText().toString();
                            newZikir.totalCount = totalCountValue;
                            newZikir.zikirDetails = zikirDetails.getText().toString();
                            // A new dhikr starts with nothing counted, so ZikirAdapter shows it as
                            // 0/total.
                            newZikir.currentCount = 0;
                            newZikir.createdDate = dateFormat.format(new Date());

                            zikirDao.insertAll(newZikir);
                            saveDialog.dismiss();

                            if (database == null) {
                                database = DhikrDatabase.getInstance(getActivity());
                            }

                            setEditDeleteButtons();
                            myListItems = (ArrayList<Zikir>) database.myDhikrDao().getAll();

                            zikirAdapter = new ZikirAdapter(getActivity(), 0, myListItems);
                            lv.setAdapter(zikirAdapter);
                        }
                    }
                });

        return true;
    }
}
