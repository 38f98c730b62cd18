/*
 * Connects the table's change button to CardTable2.onChangeClick and passes the click context
 * through unchanged.
 */
package ru.brironor.bonus;

class CardTableAction extends ActionListener {

  final CardTable2 cardTable;
  final DoubleGameScreen4 screen;

  CardTableAction(CardTable2 cardTable, Button button, DoubleGameScreen4 screen) {
    super(button);
    this.cardTable = cardTable;
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    cardTable.onChangeClick(context);
  }
}
