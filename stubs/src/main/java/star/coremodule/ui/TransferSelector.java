// Stand-in for the host program's TransferSelector: a titled selector panel moving items between lists.
package star.coremodule.ui;

public class TransferSelector {
}
