/* Runs carousel.js twice, as two widgets' script tags would, on the markup CarouselWidget renders
   (three slides, controls, a one-second interval), and checks which slide holds is-active. */
const test = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const { JSDOM } = require('jsdom');

test('prev and next wrap round, and the interval advances the slide', async (t) => {
  const { window } = new JSDOM('<div class="rw-carousel" data-interval="1" data-controls="true"><div>'
      + '<figure class="rw-carousel-slide is-active"></figure>'
      + '<figure class="rw-carousel-slide"></figure>'.repeat(2) + '</div>'
      + '<button class="rw-carousel-prev"></button><button class="rw-carousel-next"></button></div>',
  { runScripts: 'outside-only' });
  t.after(() => window.close());
  const script = fs.readFileSync(`${__dirname}/../../main/resources/static/carousel.js`, 'utf8');
  window.eval(script);
  window.eval(script);
  const active = () => [...window.document.querySelectorAll('.is-active')].map((f) => [...f.parentNode.children].indexOf(f)).join();
  const click = (name) => window.document.querySelector(`.rw-carousel-${name}`).click();
  click('next');
  assert.equal(active(), '1');
  click('next');
  click('next');
  assert.equal(active(), '0');
  click('prev');
  assert.equal(active(), '2');
  await new Promise((done) => setTimeout(done, 1300));
  assert.equal(active(), '0');
});
