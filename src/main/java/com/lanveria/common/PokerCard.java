/*
 * One card's suit (color, 1 to 4) and face value (value, 2 to 14), as toPokerCard sets them.
 */
package com.lanveria.common;

class PokerCard {
    	final  PokerHandEvaluator evaluator;

		PokerCard(PokerHandEvaluator evaluator){
            this.evaluator = evaluator;
        }
    	
    	int color ;
    	int value ;
    }
