package star.meshing.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshOperationManager;

public class AutoMesherSelectionPanel extends AutoMesherSelectionPanelBase {

	// The geometric sensitivity mesher is only offered when this environment variable is set.
	private static final boolean ENABLE_GEOMETRIC_SENSITIVITY = (System.getenv("ENABLE_GRADIENT_BASED_OPTIMIZATION") != null);

	@StarField("Surface Meshers:")
	public static final String SURFACE_MESHERS = Localizer.getField("SURFACE_MESHERS");

	@StarField("Core Volume Meshers:")
	public static final String VOLUME_MESHERS = Localizer.getField("VOLUME_MESHERS");

	@StarField("Optional Surface Meshers:")
	public static final String OPTIONAL_SURFACE_MESHERS = Localizer.getField("OPTIONAL_SURFACE_MESHERS");

	@StarField("Optional Boundary Layer Meshers:")
	public static final String OPTIONAL_BOUNDARY_LAYER_MESHERS = Localizer.getField("OPTIONAL_BOUNDARY_LAYER_MESHERS");

	private ArrayList<MesherDescriptor> _coreSurfaceMeshers = new ArrayList<>();
	private ArrayList<MesherDescriptor> _coreVolumeMeshers = new ArrayList<>();
	private ArrayList<MesherDescriptor> _depSurfaceMeshers = new ArrayList<>();
	private ArrayList<MesherDescriptor> _depVolumeMeshers = new ArrayList<>();
	private ArrayList<MesherDescriptor> _boundaryLayerMeshers = new ArrayList<>();

	private SurfaceMeshersPanel _surfaceMeshersPanel = null;
	private VolumeMeshersPanel _volumeMeshersPanel = null;
	private DependentSurfaceMeshersPanel _depSurfaceMeshersPanel = null;
	private DependentVolumeMeshersPanel _depVolumeMeshersPanel = null;
	private BoundaryLayerMeshersPanel _boundaryLayerMeshersPanel = null;

	// We try to do as little as possible on the fly and
	// basically rebuild everything if we add/remove a mesher.
	// To do that we keep track of these panels because we have to
	// remove them from the selector panel.
	boolean _selectionPanelHasOptionalSurfaceMeshersPanel = false;
	boolean _selectionPanelHasBoundaryLayerMeshersPanel = false;

	public AutoMesherSelectionPanel(MeshOperationManager operationManager,
	                                JPanel repaintPanel) {
		super(operationManager, repaintPanel);

		// Populate local data structures.
		for (String mesher : _operationManager.getCoreSurfaceMeshers()) {
			MesherDescriptor d = new MesherDescriptor(mesher, MesherType.SURFACE_MESHER);
			_coreSurfaceMeshers.add(d);
		}

		for (String mesher : _operationManager.getCoreVolumeMeshers()) {
			MesherDescriptor d = new MesherDescriptor(mesher, MesherType.VOLUME_MESHER);
			_coreVolumeMeshers.add(d);
		}

		Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());

		_surfaceMeshersPanel = new SurfaceMeshersPanel();
		_volumeMeshersPanel = new VolumeMeshersPanel();
		_selectionPanel.add(_surfaceMeshersPanel);
		_selectionPanel.add(_volumeMeshersPanel);
		add(_selectionPanel);
		add(_enabledMeshersPanel);

		// Size properly all our components.
		int horizontalPadding = 2
		                        * (this.getBorder().getBorderInsets(this).left +
		                           this.getBorder().getBorderInsets(this).right +
		                           12);
		this.setPreferredSize(new Dimension(this.getPreferredSize().width + horizontalPadding,
		                                    this.getPreferredSize().height + 50));
	}

	@Override
	public void setEnabledMeshers(List<String> meshers) {
		// Enabled meshers that are not in the list go back to their selection lists.
		for (MesherDescriptor d : new ArrayList<MesherDescriptor>(_enabledMeshers)) {
			if (!meshers.contains(d.getClassName())) {
				d.setEnabled(false);
				updateEnabledMeshersPanel(d);
			}
		}

		// First the core meshers.
		for (MesherDescriptor d : _coreSurfaceMeshers) {
			// Matching is by class name, so the incoming list must hold the same fully qualified
			// names the operation manager returns.
			if (meshers.contains(d.getClassName())) {
				d.setEnabled(true);
			} else {
				d.setEnabled(false);
			}
		}

		for (MesherDescriptor d : _coreVolumeMeshers) {
			if (meshers.contains(d.getClassName())) {
				d.setEnabled(true);
			} else {
				d.setEnabled(false);
			}
		}

		updateSelectorPanel();

		// Then the dependent meshers.
		for (MesherDescriptor d : _depSurfaceMeshers) {
			if (meshers.contains(d.getClassName())) {
				d.setEnabled(true);
			} else {
				d.setEnabled(false);
			}
		}

		for (MesherDescriptor d : _depVolumeMeshers) {
			if (meshers.contains(d.getClassName())) {
				d.setEnabled(true);
			} else {
				d.setEnabled(false);
			}
		}
		for (MesherDescriptor d : _boundaryLayerMeshers) {
			if (meshers.contains(d.getClassName())) {
				d.setEnabled(true);
			} else {
				d.setEnabled(false);
			}
		}

		// Finally update our panels.
		updateDependentMeshersPanel();
		// Boundary layer meshers come last, after dependents have been moved out, so the
		// combination rules see the dependent meshers already enabled.
		updateBoundaryLayerMeshersPanel();
	}

	/**
	 * True when any enabled descriptor is a core surface mesher.
	 */
	private boolean isSurfaceMesherEnabled() {
		for (MesherDescriptor d : _enabledMeshers) {
			if (d.getType() == MesherType.SURFACE_MESHER) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True when any enabled descriptor is a core volume mesher.
	 */
	private boolean isVolumeMesherEnabled() {
		for (MesherDescriptor d : _enabledMeshers) {
			if (d.getType() == MesherType.VOLUME_MESHER) {
				return true;
			}
		}

		return false;
	}

	// In cases where we change drastically which mesher is enabled
	// doing incremental updates is not possible - no way to know how
	// the order of some panels will be changed or whether we can keep
	// a panel (volumeMeshersPanel vs depVolumeMeshersPanel for example).
	// So we clobber everything with this function.
	private void rebuildAllPanels() {
		remove(_enabledMeshersPanel);

		_selectionPanel.remove(_surfaceMeshersPanel);
		_selectionPanel.remove(_volumeMeshersPanel);

		if (_selectionPanelHasOptionalSurfaceMeshersPanel) {
			_selectionPanel.remove(_depSurfaceMeshersPanel);
		}
		if (_selectionPanelHasOptionalVolumeMeshersPanel) {
			_selectionPanel.remove(_depVolumeMeshersPanel);
		}
		if (_selectionPanelHasBoundaryLayerMeshersPanel) {
			_selectionPanel.remove(_boundaryLayerMeshersPanel);
		}

		// Add core surface meshers section.
		if (!_coreSurfaceMeshers.isEmpty()) {
			// Section panels are recreated on every rebuild so each one reads the current contents
			// of its descriptor list.
			_selectionPanel.add(_surfaceMeshersPanel = new SurfaceMeshersPanel());
		}

		// Add optional surface meshers section.
		if (!_depSurfaceMeshers.isEmpty() && isSurfaceMesherEnabled()) {
			_selectionPanelHasOptionalSurfaceMeshersPanel = true;
			// Drop the geometric sensitivity mesher unless it is enabled.
			removeGeometricSensitivityIfNotEnabled();
			_selectionPanel.add(_depSurfaceMeshersPanel = new DependentSurfaceMeshersPanel());
		}

		// Cannot have any volume mesher already picked since we will have permanently added
		// their dependencies (so removing would then be complicated).
		if (!_coreVolumeMeshers.isEmpty() && !isVolumeMesherEnabled()) {
			_selectionPanel.add(_volumeMeshersPanel = new VolumeMeshersPanel());
		}

		// Add optional volume meshers section.
		if (isVolumeMesherEnabled()) {
			if (!_depVolumeMeshers.isEmpty()) {
				_selectionPanelHasOptionalVolumeMeshersPanel = true;
				_selectionPanel.add(_depVolumeMeshersPanel = new DependentVolumeMeshersPanel());
			}

			if (!_boundaryLayerMeshers.isEmpty()) {
				_selectionPanelHasBoundaryLayerMeshersPanel = true;
				_selectionPanel.add(_boundaryLayerMeshersPanel = new BoundaryLayerMeshersPanel());
			}
		}

		// The selection panel is removed and re-added so the new enabled meshers panel always
		// comes after it in the layout.
		remove(_selectionPanel);
		remove(_enabledMeshersPanel);
		add(_selectionPanel);
		add(_enabledMeshersPanel = new EnabledMeshersPanel());
		_enabledMeshersPanel.disableAppropriateMeshers();

		validate();

		// Hiding and showing again makes the container display the newly added children after
		// validate.
		setVisible(false);
		setVisible(true);
		if (_repaintPanel != null) {
			_repaintPanel.repaint();
		} else {
			repaint();
		}
	}

	// Certain meshers cannot be part of the same combination
	// (ALM vs Thin; Cyl vs Thin for example).
	// Hand code this for now as there is no easy way
	// to codify this for the moment.
	private void dealWithSpecificMesherCombinations() {
		ArrayList<MesherDescriptor> blmToBeRemoved = new ArrayList<>();
		ArrayList<MesherDescriptor> depToBeRemoved = new ArrayList<>();

		boolean foundThinMesher = false;
		boolean foundGenCyl = false;
		boolean foundALM = false;

		String thinMesher = "star.solidmesher.ThinAutoMesher";
		String genCyl = "star.gencyl.GenCylinderAutoMesher";
		String alm = "star.bodyfittedmesher.AdvancingLayerAutoMesher";

		for (MesherDescriptor d : _enabledMeshers) {

			if (d.getClassName().equals(thinMesher)) {
				foundThinMesher = true;
			}
			if (d.getClassName().equals(genCyl)) {
				foundGenCyl = true;
			}
			if (d.getClassName().equals(alm)) {
				foundALM = true;
			}

			// Stops scanning as soon as all three meshers of interest have been seen.
			if (foundALM && foundThinMesher && foundGenCyl) {
				break;
			}
		}

		// Thin or cyl is enabled: disable ALM and the other one of thin and cyl.
		if (foundThinMesher || foundGenCyl) {
			for (MesherDescriptor d : _boundaryLayerMeshers) {
				if (d.getClassName().equals(alm)) {
					blmToBeRemoved.add(d);
				}
			}
			for (MesherDescriptor d : _depVolumeMeshers) {
				if ((foundGenCyl && d.getClassName().equals(thinMesher)) ||
				    (foundThinMesher && d.getClassName().equals(genCyl))) {
					depToBeRemoved.add(d);
				}
			}
		}

		// ALM is enabled: disable both thin and cyl.
		if (foundALM) {
			for (MesherDescriptor d : _depVolumeMeshers) {
				if (d.getClassName().equals(genCyl) || d.getClassName().equals(thinMesher)) {
					depToBeRemoved.add(d);
				}
			}
		}

		_boundaryLayerMeshers.removeAll(blmToBeRemoved);
		_depVolumeMeshers.removeAll(depToBeRemoved);

		// With none of the three enabled, thin and cyl are offered again, but only if an enabled
		// core volume mesher lists them as dependents.
		if (!foundALM && !foundThinMesher && !foundGenCyl) {
			// None of them is enabled: make thin and cyl available again
			// if they are missing from the optional volume meshers.
			boolean thinMesherIsAvailable = false;
			boolean genCylIsAvailable = false;

			for (MesherDescriptor d : _depVolumeMeshers) {
				if (d.getClassName().equals(thinMesher)) {
					thinMesherIsAvailable = true;
				}
				if (d.getClassName().equals(genCyl)) {
					genCylIsAvailable = true;
				}
			}

			if (!thinMesherIsAvailable || !genCylIsAvailable) {
				// Iterate through the enabled core volume meshers to find the ones
				// that have thin or gencyl as a dependency
				// but at the present time are not part of the _depVolumeMeshers.
				for (MesherDescriptor d : _enabledMeshers) {
					if (d.getType() == MesherType.VOLUME_MESHER) {
						List<String> depMeshers = _operationManager.getDependentMeshers(d.getClassName());
						for (String dep : depMeshers) {
							if (!thinMesherIsAvailable && dep.equals(thinMesher)) {
								_depVolumeMeshers.add(new MesherDescriptor(thinMesher,
								                                           MesherType.DEPENDENT_VOLUME_MESHER));
							}
							if (!genCylIsAvailable && dep.equals(genCyl)) {
								_depVolumeMeshers.add(new MesherDescriptor(genCyl,
								                                           MesherType.DEPENDENT_VOLUME_MESHER));
							}
						}
					}
				}
			}
		}
	}

	private void updateSelectorPanel() {
		ArrayList<MesherDescriptor> toBeRemoved = new ArrayList<>();

		// Enabled core meshers move out of their section list into _enabledMeshers, so each mesher
		// sits in exactly one place.
		for (MesherDescriptor d : _coreSurfaceMeshers) {
			if (d.isEnabled()) {
				toBeRemoved.add(d);
				_enabledMeshers.add(d);
				// The surface mesher has a dependency and it must be
				// part of the dep surface meshers panel.
				List<String> depMeshers = _operationManager.getDependentMeshers(d.getClassName());
				for (String depMesher : depMeshers) {
					MesherDescriptor depDes = new MesherDescriptor(depMesher,
					                                               MesherType.DEPENDENT_SURFACE_MESHER);
					// Dependents of several enabled surface meshers accumulate, unlike volume
					// ones; this check keeps one descriptor per class name.
					if (_depSurfaceMeshers.stream()
					                      .noneMatch(des1 -> depDes.getClassName().equals(des1.getClassName()))) {
						_depSurfaceMeshers.add(depDes);
					}
				}
			}
		}

		_coreSurfaceMeshers.removeAll(toBeRemoved);
		toBeRemoved.clear();

		for (MesherDescriptor d : _coreVolumeMeshers) {
			if (d.isEnabled()) {
				toBeRemoved.add(d);
				_enabledMeshers.add(d);
				// Add any available downstream meshers to the set of
				// dep volume mesher. Parse all of them because
				// any change of volume mesher will clobber the dep ones.
				_depVolumeMeshers.clear();
				_boundaryLayerMeshers.clear();
				List<String> depMeshers = _operationManager.getDependentMeshers(d.getClassName());
				for (String depMesher : depMeshers) {
					boolean addDepMesher = true;
					MesherDescriptor depDes = new MesherDescriptor(depMesher,
					                                               MesherType.DEPENDENT_VOLUME_MESHER);
					if (_depVolumeMeshers.isEmpty()) {
						_depVolumeMeshers.add(depDes);
					} else {
						for (MesherDescriptor des : _depVolumeMeshers) {
							if (des.getClassName().equals(depDes.getClassName())) {
								addDepMesher = false;
							}
						}
						if (addDepMesher) {
							_depVolumeMeshers.add(depDes);
						}
					}
				}

				addBoundaryLayerMeshers(d);
			}
		}

		_coreVolumeMeshers.removeAll(toBeRemoved);
		// The core volume list is kept sorted by VolumeMeshersComparator after every removal or
		// re-insertion.
		Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());
		toBeRemoved.clear();

		rebuildAllPanels();
	}

	private void addBoundaryLayerMeshers(MesherDescriptor d) {
		List<String> blms = _operationManager.getBoundaryLayerMeshers(d.getClassName());
		for (String blm : blms) {
			boolean addBLM = true;
			MesherDescriptor blDes = new MesherDescriptor(blm,
			                                              MesherType.BOUNDARY_LAYER_MESHER);

			// Double-check that we should not simply reactivate
			// an already determined boundary layer mesher.
			for (MesherDescriptor enabled : _enabledMeshers) {
				if (enabled.getClassName().equals(blDes.getClassName())) {
					// We cannot have a BL mesher in both panels and since this BL
					// is already enabled don't do anything else with it.
					return;
				}
			}

			if (_boundaryLayerMeshers.isEmpty()) {
				_boundaryLayerMeshers.add(blDes);
			} else {
				for (MesherDescriptor des : _boundaryLayerMeshers) {
					if (des.getClassName().equals(blDes.getClassName())) {
						addBLM = false;
					}
				}
				if (addBLM) {
					_boundaryLayerMeshers.add(blDes);
				}
			}
		}
	}

	private void removeGeometricSensitivityIfNotEnabled() {
		// Get rid of the geometric sensitivity mesher unless it is enabled
		// or the environment variable is set.
		for (MesherDescriptor d : _depSurfaceMeshers) {
			if (!d.isEnabled() && !ENABLE_GEOMETRIC_SENSITIVITY && d.getClassName().equals("star.meshing.GeometricSensitivityAutoMesher")) {
				// The return right after the remove is required, since continuing a for-each over
				// a list just modified would throw ConcurrentModificationException. Only the first
				// matching entry is dropped.
				_depSurfaceMeshers.remove(d);
				return;
			}
		}
	}

	private void updateDependentMeshersPanel() {
		// Just move the dependency from one panel to the other.
		ArrayList<MesherDescriptor> toBeRemoved = new ArrayList<>();

		for (MesherDescriptor d : _depSurfaceMeshers) {
			if (d.isEnabled()) {
				toBeRemoved.add(d);
				_enabledMeshers.add(d);
			}
		}

		_depSurfaceMeshers.removeAll(toBeRemoved);
		toBeRemoved.clear();

		// Runs after enabled dependents have moved out, so an enabled geometric sensitivity mesher
		// is no longer in the list to be dropped.
		removeGeometricSensitivityIfNotEnabled();

		for (MesherDescriptor d : _depVolumeMeshers) {
			if (d.isEnabled()) {
				toBeRemoved.add(d);
				_enabledMeshers.add(d);
			}
		}

		_depVolumeMeshers.removeAll(toBeRemoved);

		dealWithSpecificMesherCombinations();

		rebuildAllPanels();
	}

	private void updateBoundaryLayerMeshersPanel() {
		ArrayList<MesherDescriptor> toBeRemoved = new ArrayList<>();
		for (MesherDescriptor d : _boundaryLayerMeshers) {
			if (d.isEnabled()) {
				toBeRemoved.add(d);
				_enabledMeshers.add(d);
			}
		}

		// At most one boundary layer mesher may be enabled: once one is picked, every remaining
		// entry is removed too, leaving the list empty.
		if (!toBeRemoved.isEmpty()) {
			// We only allow one and therefore as soon as one is chosen we
			// have to remove all the others from the dialog.
			for (MesherDescriptor d : _boundaryLayerMeshers) {
				toBeRemoved.add(d);
			}
		}

		_boundaryLayerMeshers.removeAll(toBeRemoved);

		dealWithSpecificMesherCombinations();

		rebuildAllPanels();
	}

	// Puts a mesher removed from the enabled meshers back into its selection list
	// and rebuilds the panels.
	@Override
	protected void updateEnabledMeshersPanel(MesherDescriptor mesher) {
		// The descriptor returns to the list matching its type; duplicates are checked for
		// dependent types only.
		_enabledMeshers.remove(mesher);

		if (mesher.getType() == MesherType.SURFACE_MESHER) {
			_coreSurfaceMeshers.add(mesher);
		} else if (mesher.getType() == MesherType.VOLUME_MESHER) {
			_coreVolumeMeshers.add(mesher);
		} else if (mesher.getType() == MesherType.DEPENDENT_SURFACE_MESHER) {
			if (!_depSurfaceMeshers.contains(mesher)) {
				_depSurfaceMeshers.add(mesher);
			}
		} else if (mesher.getType() == MesherType.DEPENDENT_VOLUME_MESHER ||
                     mesher.getType() == MesherType.BOUNDARY_LAYER_MESHER) {
			// Boundary layer meshers are not re-added here; they come back through
			// addBoundaryLayerMeshers below.
			if (mesher.getType() == MesherType.DEPENDENT_VOLUME_MESHER &&
          	    !_depVolumeMeshers.contains(mesher)) {
				_depVolumeMeshers.add(mesher);
			}
		}

		// If a boundary layer has been removed from the enabled meshers panel
		// then we have to check for any included volume mesher to see if there is
		// any BLM that should now be added to the BLM panel.
		if (mesher.getType() == MesherType.BOUNDARY_LAYER_MESHER ||
		    mesher.getType() == MesherType.DEPENDENT_VOLUME_MESHER) {
			// A boundary layer mesher is never put straight back into its list; it reappears only
			// by re-asking each enabled core volume mesher for its boundary layer meshers.
			for (MesherDescriptor core : _enabledMeshers) {
				if (core.getType() == MesherType.VOLUME_MESHER) {
					addBoundaryLayerMeshers(core);
				}
			}
		}

		dealWithSpecificMesherCombinations();

		// The core volume list is re-sorted because a returned volume mesher was appended at the
		// end.
		Collections.sort(_coreVolumeMeshers, new VolumeMeshersComparator());

		rebuildAllPanels();
	}

	////////////////////////////////////////////////////////////////////////////
	// Implementation of the five sections of the selector panel.
	////////////////////////////////////////////////////////////////////////////
	private class SurfaceMeshersPanel extends MeshersPanel {
		public SurfaceMeshersPanel() {
			super(SURFACE_MESHERS, _coreSurfaceMeshers);
		}

		@Override
		protected void updateAfterChange() {
			// A change in a core section goes through updateSelectorPanel, which also rebuilds the
			// dependent lists from the newly enabled meshers.
			updateSelectorPanel();
		}
	}

	private class VolumeMeshersPanel extends MeshersPanel {
		public VolumeMeshersPanel() {
			super(VOLUME_MESHERS, _coreVolumeMeshers);
		}

		@Override
		protected void updateAfterChange() {
			updateSelectorPanel();
		}
	}

	private class DependentSurfaceMeshersPanel extends MeshersPanel {
		public DependentSurfaceMeshersPanel() {
			super(OPTIONAL_SURFACE_MESHERS, _depSurfaceMeshers);
		}

		@Override
		protected void updateAfterChange() {
			// A change in an optional section only moves enabled dependents and reapplies the
			// combination rules.
			updateDependentMeshersPanel();
		}
	}

	private class DependentVolumeMeshersPanel extends MeshersPanel {
		public DependentVolumeMeshersPanel() {
			super(OPTIONAL_VOLUME_MESHERS, _depVolumeMeshers);
		}

		@Override
		protected void updateAfterChange() {
			updateDependentMeshersPanel();
		}
	}

	private class BoundaryLayerMeshersPanel extends MeshersPanel {
		public BoundaryLayerMeshersPanel() {
			super(OPTIONAL_BOUNDARY_LAYER_MESHERS, _boundaryLayerMeshers);
		}

		@Override
		protected void updateAfterChange() {
			updateBoundaryLayerMeshersPanel();
		}
	}
}
