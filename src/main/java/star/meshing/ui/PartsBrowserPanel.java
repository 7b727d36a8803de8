/*
 * Builds a titled panel for stepping through the objects held by a PartsBrowser. A single-select
 * object selector shows the browser's current object. Four icon buttons jump to the first,
 * previous, next or last object, and a check box switches the display of other parts. Clicks never
 * call the browser directly: each one builds a SimulationLockOperation that calls it in
 * performAction, using the SimulationProcessObject last stored by update. An observer on the
 * browser's property-change observable re-runs updatePanel on every notification, so the widgets'
 * selection and enabled state follow the browser.
 */
package star.meshing.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.openide.util.ImageUtilities;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.FilterModel;
import star.common.Simulation;
import star.common.StarColor;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.PartsBrowser;

public class PartsBrowserPanel extends JPanel
{
  /**
   * Set only through update and handed to every operation the buttons and check box build; it
   * stays null until update is first called.
   */
  private SimulationProcessObject _simDataObj;
  private PartsBrowser _browser = null;
  private ObjectSelectorBrowserObserver _browserObserver = null;
  private ObjectSelectorField _partSelector = null;
  private BrowseButton _bbFirstObject = null;
  private BrowseButton _bbPreviousObject = null;
  private BrowseButton _bbNextObject = null;
  private BrowseButton _bbLastObject = null;
  private JCheckBox _showOtherParts = null;
  @StarField("First")
  public static final String FIRST = Localizer.getField("FIRST");
  @StarField("Previous")
  public static final String PREV = Localizer.getField("PREV");
  @StarField("Next")
  public static final String NEXT = Localizer.getField("NEXT");
  @StarField("Last")
  public static final String LAST = Localizer.getField("LAST");
  @StarField("Show Other")
  public static final String SHOW_OTHER = Localizer.getField("SHOW_OTHER");

  /**
   * Order matters here: all five controls must exist before updatePanel reads them, and the
   * observer is registered only after the first sync.
   */
  PartsBrowserPanel(PartsBrowser browser, String title, Color bgColor)
  {
    _browser = browser;

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(NeoGui.createTitledBorder(title));

    _partSelector = new ObjectSelectorField(null);
    // Fixes the preferred width at 300 pixels but keeps the field's own preferred height.
    _partSelector.setPreferredSize(new Dimension(300, _partSelector.getPreferredSize().height));
    _partSelector.setCompact(true);
    // The descriptor starts with the browser's current object selected, limits the choice to a
    // single object and uses the browser as context.
    _partSelector.setModelDescriptor(getSourceSelectorDescriptor());
    _partSelector.addSelectionListener(new SelectionListener()
    {
      public void selectionChanged(SelectionEvent e)
      {
        // Multi-select is off, so the first element is the only choice and becomes the browser's
        // selection. If the user clears the field, the browser's current object is written back
        // into the descriptor, so the field does not stay empty while the browser still holds an
        // object.
        if (_partSelector.hasSelection())
        {
          _browser.selectObject(SelectorUtils.createObject(getSimulation(), (CsoKeyProvider) _partSelector.getSelected().iterator().next()));
        }
        else
        {
          _partSelector.getModelDescriptor().setSelected(Collections.singletonList(_browser.getSelectedObject()));
        }
      }
    });

    JPanel buttonPanel = NeoGui.createHorizontalBoxPanel();
    _bbFirstObject = new BrowseButton("SkipToStart.png", FIRST);
    _bbFirstObject.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Navigation runs as an operation under the simulation lock, not on the browser directly.
        new BrowsePartsOperation(_simDataObj, BrowseTo.FIRST).execute();
      }
    });
    buttonPanel.add(_bbFirstObject);
    _bbPreviousObject = new BrowseButton("StepBack.png", PREV);
    _bbPreviousObject.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        new BrowsePartsOperation(_simDataObj, BrowseTo.BACK).execute();
      }
    });
    buttonPanel.add(_bbPreviousObject);
    _bbNextObject = new BrowseButton("StepForward.png", NEXT);
    _bbNextObject.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        new BrowsePartsOperation(_simDataObj, BrowseTo.NEXT).execute();
      }
    });
    buttonPanel.add(_bbNextObject);
    _bbLastObject = new BrowseButton("SkipToEnd.png", LAST);
    _bbLastObject.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        new BrowsePartsOperation(_simDataObj, BrowseTo.LAST).execute();
      }
    });
    buttonPanel.add(_bbLastObject);

    JPanel checkBoxPanel = NeoGui.createVerticalPanel();
    // The label joins the localized "Show Other" text with the panel title, for example "Show
    // Other Parts" when the title is "Parts".
    _showOtherParts = new JCheckBox(SHOW_OTHER + " " + title);
    _showOtherParts.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        JCheckBox cb = (JCheckBox) e.getSource();
        // This listener is attached only to _showOtherParts, so the source check always passes
        // here.
        if (cb == _showOtherParts)
        {
          new ShowOtherPartsOperation(_simDataObj).execute();
        }
      }
    });
    checkBoxPanel.add(_showOtherParts);

    JPanel sourceChooserPanel = NeoGui.createVerticalPanel();
    sourceChooserPanel.add(_partSelector);
    sourceChooserPanel.setBorder(NeoGui.createSpacedBorder(2));
    // Only the selector's container gets bgColor; the button and check box containers below are
    // made non-opaque, so the panel's own background shows through.
    StarColor.setColorsForComponent(sourceChooserPanel, bgColor);
    add(sourceChooserPanel);
    add(NeoGui.relatedVerticalStrut());

    JPanel sourceControls = new JPanel();
    sourceControls.setOpaque(false);
    sourceControls.setLayout(new BoxLayout(sourceControls, BoxLayout.X_AXIS));
    sourceControls.add(buttonPanel);
    add(sourceControls);
    add(NeoGui.relatedVerticalStrut());

    JPanel checkControls = new JPanel();
    checkControls.setOpaque(false);
    checkControls.add(checkBoxPanel);
    add(checkControls);

    // Syncs the widgets once with the browser's current state, because the observer only reacts to
    // later changes.
    updatePanel();

    // create browser observer
    _browserObserver = new ObjectSelectorBrowserObserver();
    // register ourself as browser observer
    _browser.getPropertyChangeObservable().addObserver(_browserObserver);
  }

  public void update(SimulationProcessObject simDataObj)
  {
    _simDataObj = simDataObj;
  }

  protected FilterModel getFilterModel()
  {
    return FilterModel.PartsBrowserFilterModel;
  }

  protected Simulation getSimulation()
  {
    return Simulation.getInstance(_browser);
  }

  protected SelectorDescriptor getSourceSelectorDescriptor()
  {
    // Because multiSelect is false, the selection listener above can take just the first selected
    // key.
    return new SelectorDescriptor.Builder(getSimulation(), getFilterModel()).selected(_browser.getSelectedObject()).
      context(new CsoKeyProvider[] { _browser }).multiSelect(false).build();
  }

  protected void updatePanel()
  {
    // With no selected object, every control is disabled and the selector is cleared. Otherwise
    // each button follows its own hasFirst, hasPrevious, hasNext or hasLast answer, so at the
    // first object First and Previous can be greyed out.
    if (_browser.getSelectedObject() == null)
    {
      _partSelector.setSelected(null);
      _partSelector.setEnabled(false);
      _bbFirstObject.setEnabled(false);
      _bbPreviousObject.setEnabled(false);
      _bbNextObject.setEnabled(false);
      _bbLastObject.setEnabled(false);
      _showOtherParts.setEnabled(false);
    }
    else
    {
      _partSelector.setEnabled(true);
      _partSelector.setSelected(Collections.singletonList(_browser.getSelectedObject()));
      _bbFirstObject.setEnabled(_browser.hasFirst());
      _bbPreviousObject.setEnabled(_browser.hasPrevious());
      _bbNextObject.setEnabled(_browser.hasNext());
      _bbLastObject.setEnabled(_browser.hasLast());
      _showOtherParts.setEnabled(true);
      // The check box is re-read from the browser, so after a toggle it shows the browser's value
      // once the notification arrives.
      _showOtherParts.setSelected(_browser.showOtherParts());
    }
  }

  /**
   * Ignores which subject fired and its argument; any property change leads to a full refresh.
   */
  private class ObjectSelectorBrowserObserver extends NeoObserver
  {
    public void update(NeoSubject subject, Object arg)
    {
      updatePanel();
    }
  }

  private class BrowseButton extends JButton
  {
    public BrowseButton(String iconName, String toolTip)
    {
      // The icon is loaded from star/coremodule/icons/ plus the given file name, and the 1-pixel
      // margin keeps the buttons compact.
      setIcon(new ImageIcon(ImageUtilities.loadImage("star/coremodule/icons/" + iconName)));
      setToolTipText(toolTip);
      setMargin(new Insets(1, 1, 1, 1));
    }
  }

  @StarOperation(title = "Show Other Parts")
  private class ShowOtherPartsOperation extends SimulationLockOperation
  {
    public ShowOtherPartsOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }

    protected void performAction()
    {
      // Reads the check box when the operation runs, not when it was built.
      _browser.showOtherObjects(_showOtherParts.isSelected());
    }
  }

  private enum BrowseTo
  {
    FIRST,
    BACK,
    NEXT,
    LAST
  }

  @StarOperation(title = "Browse Parts")
  private class BrowsePartsOperation extends SimulationLockOperation
  {
    /**
     * The FIRST default is always replaced by the constructor argument.
     */
    private BrowseTo _step = BrowseTo.FIRST;

    public BrowsePartsOperation(SimulationProcessObject simDataObj, BrowseTo step)
    {
      super(simDataObj);
      _step = step;
    }

    protected void performAction()
    {
      // FIRST has no case of its own and falls to default; for example, BACK calls selectPrevious.
      switch (_step)
      {
      case BACK:
        _browser.selectPrevious();
        break;
      case NEXT:
        _browser.selectNext();
        break;
      case LAST:
        _browser.selectLast();
        break;
      default:
        _browser.selectFirst();
        break;
      }
    }
  }
}
