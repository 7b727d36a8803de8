/*
 * Holds a replace-parts operation's default values as a ConditionManager, adding only the
 * constructor that takes a key.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

/**
 * Default Values Node for Replace Parts Operations
 *
 */
@StarBean(display="Default Values",hint="Replace Parts Operation Default Values")
public class  ReplacePartsOperationValuesManager extends ConditionManager{

  public ReplacePartsOperationValuesManager(ClientServerObjectKey key){super(key);}

}
