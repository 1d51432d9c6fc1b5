/*
 * Builds a full-screen dialog with a path label, a list of the current folder's entries and choose
 * and cancel buttons, then blocks in Show until the dialog closes. Initialize must run first, as
 * it stores the options and creates the Selection object that Show, the buttons and the list click
 * all write to. Show resets the selection to cancelled and fills the list from the start folder
 * through FillDir. Each list click either refills the list for another folder or records a file
 * and dismisses. The choose button records the folder shown, which FillDir keeps in _currentdir.
 */
package com.alreren.extreme;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class module ClsExplorer: a full-screen folder (and file) chooser shown over the activity.
 * Show returns once the user chose or cancelled; the answer is then in Selection.
 */
public class clsexplorer {
    public BA ba;
    public ActivityWrapper _activity = null;
    public String _startdir = "";
    public String _filter = "";
    public boolean _onlyfolders = false;
    // The result holds one path (ChosenPath), so a single choice is all this module offers.
    public boolean _multipleselection = false;
    public String _oktext = "";
    public boolean _showhidden = false;
    /**
     * The folder listed now; set by FillDir and read by the choose button and by list clicks,
     * which resolve row names against it.
     */
    public String _currentdir = "";
    /**
     * The one result object, reused across Show calls; Show resets it to cancelled with an empty
     * path each time.
     */
    public _explorerresult _selection = null;
    public ArrayList<String> _items = null;
    public Dialog _dialog = null;
    public TextView _lblpath = null;
    public ListView _lvfiles = null;
    public ArrayAdapter<String> _adapter = null;
    public Button _btnok = null;
    public Button _btncancel = null;

    /**
     * Result of Show: Canceled stays true unless a folder or file was chosen, and ChosenPath then
     * holds its absolute path, otherwise "".
     */
    public static class _explorerresult {
        public boolean IsInitialized;
        public boolean Canceled;
        public String ChosenPath;

        public void Initialize() {
            IsInitialized = true;
            Canceled = false;
            ChosenPath = "";
        }

        @Override
        public String toString() {
            return "[Canceled=" + Canceled + ", ChosenPath=" + ChosenPath + "]";
        }
    }

    /**
     * startDir: the folder shown first. filter: file name endings to list, separated by commas
     * ("" lists all files). onlyFolders: list folders only. okText: the text of the choose button.
     */
    public String _initialize(BA _ba, ActivityWrapper _act, String _startdir, String _filter, boolean _onlyfolders,
            boolean _multipleselection, String _oktext) throws Exception {
        ba = _ba;
        this._activity = _act;
        this._startdir = _startdir;
        this._filter = _filter;
        this._onlyfolders = _onlyfolders;
        this._multipleselection = _multipleselection;
        this._oktext = _oktext;
        _selection = new _explorerresult();
        _selection.Initialize();
        return "";
    }

    /** Shows the explorer and returns once the user chose or cancelled. */
    public String _show(boolean _showhidden) throws Exception {
        this._showhidden = _showhidden;
        // Starts as cancelled so that any close other than a choice leaves Canceled true.
        _selection.Canceled = true;
        _selection.ChosenPath = "";
        Context _context = _activity.getObject().getContext();

        LinearLayout _root = new LinearLayout(_context);
        _root.setOrientation(LinearLayout.VERTICAL);
        _lblpath = new TextView(_context);
        _lblpath.setPadding(Common.DipToCurrent(8), Common.DipToCurrent(8), Common.DipToCurrent(8),
                Common.DipToCurrent(8));
        _root.addView(_lblpath, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        _items = new ArrayList<String>();
        // The adapter wraps _items itself, so FillDir changes that list in place and calls
        // notifyDataSetChanged instead of building a new adapter.
        _adapter = new ArrayAdapter<String>(_context, android.R.layout.simple_list_item_1, _items);
        _lvfiles = new ListView(_context);
        _lvfiles.setAdapter(_adapter);
        _lvfiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The clicked row's text is passed on; a checked exception from the handler is
                    // rethrown unchecked, as onItemClick cannot throw one.
                    _lvfiles_itemclick(position, _items.get(position));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Height 0 with weight 1 lets the list take all the height left between the label and the
        // buttons.
        _root.addView(_lvfiles, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout _buttons = new LinearLayout(_context);
        _buttons.setOrientation(LinearLayout.HORIZONTAL);
        _btnok = new Button(_context);
        _btnok.setText(_oktext);
        _btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the folder shown.
                _selection.Canceled = false;
                _selection.ChosenPath = _currentdir;
                _dialog.dismiss();
            }
        });
        _buttons.addView(_btnok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        _btncancel = new Button(_context);
        _btncancel.setText("Cancel");
        _btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dialog.cancel();
            }
        });
        _buttons.addView(_btncancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        _root.addView(_buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The back key cancels the dialog, which leaves the selection cancelled.
        _dialog = new Dialog(_context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        _dialog.setCancelable(true);
        _dialog.setContentView(_root);
        // The folder is listed before the dialog shows; an empty start folder means the file
        // system root.
        _filldir(new java.io.File(_startdir.length() == 0 ? "/" : _startdir).getAbsolutePath());
        _dialog.show();
        Common.WaitForDialog(_dialog);
        // On the host the wait also ends when nobody answered: that counts as cancelled.
        if (_dialog.isShowing()) {
            _dialog.dismiss();
            _selection.Canceled = true;
            _selection.ChosenPath = "";
        }
        return "";
    }

    /** Lists the folder: ".." (unless it is the root), then its sub-folders and files, sorted. */
    public String _filldir(String _dir) throws Exception {
        _currentdir = _dir;
        _lblpath.setText(_dir);
        java.io.File _folder = new java.io.File(_dir);
        ArrayList<String> _folders = new ArrayList<String>();
        ArrayList<String> _files = new ArrayList<String>();
        java.io.File[] _list = _folder.listFiles();
        // listFiles gives null for a missing or unreadable folder; the list then holds only "..",
        // or nothing at the root.
        if (_list != null) {
            for (java.io.File f : _list) {
                String _name = f.getName();
                // A leading dot counts as hidden as well as what File.isHidden reports; both are
                // skipped unless Show was asked to show hidden entries.
                if (!_showhidden && (_name.startsWith(".") || f.isHidden()))
                    continue;
                // Folders are listed whatever the filter or onlyFolders says, so the user can
                // still walk into them.
                if (f.isDirectory())
                    _folders.add(_name);
                else if (!_onlyfolders && _matchesfilter(_name))
                    _files.add(_name);
            }
        }
        Collections.sort(_folders, String.CASE_INSENSITIVE_ORDER);
        Collections.sort(_files, String.CASE_INSENSITIVE_ORDER);
        _items.clear();
        // The root has no parent, so it gets no ".." row; e.g. "/" lists only its own contents.
        if (_folder.getParentFile() != null)
            _items.add("..");
        _items.addAll(_folders);
        _items.addAll(_files);
        _adapter.notifyDataSetChanged();
        // Scrolls back to the top after each change of folder.
        _lvfiles.setSelection(0);
        return "";
    }

    /**
     * Ending match that ignores case, e.g. filter "*.JPG, png" accepts "Photo.jpg" and "icon.PNG":
     * each part is trimmed, lowercased and stripped of a leading "*". An empty part, as in
     * "txt,,", matches every name.
     */
    public boolean _matchesfilter(String _name) throws Exception {
        if (_filter.length() == 0)
            return true;
        String _lower = _name.toLowerCase(BA.cul);
        for (String _ending : _filter.split(",")) {
            _ending = _ending.trim().toLowerCase(BA.cul);
            if (_ending.startsWith("*"))
                _ending = _ending.substring(1);
            if (_ending.length() == 0 || _lower.endsWith(_ending))
                return true;
        }
        return false;
    }

    /** ".." goes up, a folder goes in, a file (when files are listed) is chosen. */
    public String _lvfiles_itemclick(int _position, String _value) throws Exception {
        java.io.File _folder = new java.io.File(_currentdir);
        if (_value.equals("..")) {
            if (_folder.getParentFile() != null)
                _filldir(_folder.getParentFile().getAbsolutePath());
            return "";
        }
        // The clicked name is resolved against the folder listed now; a folder refills the list,
        // and anything else is taken as the chosen file.
        java.io.File _f = new java.io.File(_folder, _value);
        if (_f.isDirectory()) {
            _filldir(_f.getAbsolutePath());
        } else {
            _selection.Canceled = false;
            _selection.ChosenPath = _f.getAbsolutePath();
            // Dismissing ends the wait in Show, which then returns with this path in the
            // selection.
            _dialog.dismiss();
        }
        return "";
    }
}
